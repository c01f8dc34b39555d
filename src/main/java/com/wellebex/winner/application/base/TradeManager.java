/*
 * Holds every added session in order, plus the current one. Adding a session makes it current, and
 * isLoggedIn only checks that a current session exists. The getCurrent variants all return that
 * same session, and getSessions returns the live list.
 */
package com.wellebex.winner.application.base;

import com.wellebex.winner.model.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易会话管理：已登录的交易会话及当前会话。
 */
public class TradeManager {

	private final List<Session> sessions = new ArrayList<>();
	private Session currentSession;

	public List<Session> getSessions() {
		return sessions;
	}

	public boolean isLoggedIn() {
		return currentSession != null;
	}

	public Session getCurrentSession() {
		return currentSession;
	}

	public Session getCurrentAccount() {
		return currentSession;
	}

	public Session getCurrentPerson() {
		return currentSession;
	}

	public Session getCurrentCustomer() {
		return currentSession;
	}

	/** 新会话成为当前会话 */
	public void addSession(Session session) {
		sessions.add(session);
		currentSession = session;
	}
}
