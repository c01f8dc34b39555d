/*
 * Application subclass that, on process start, stores itself in a static field and builds the
 * shared config dictionary, function menu, trade session manager and device info. It then hands
 * itself to the network settings. The many getters are aliases: each group returns one shared
 * object, so callers may use any of the names. getInstance stays null until onCreate runs, and
 * MenuManager already reads its menu file during this startup.
 */
package com.wellebex.winner.application.base;

import android.app.Application;
import android.content.Context;

import com.wellebex.sdk.comm.impl.config.NetworkSettings;
import com.wellebex.winner.data.config.ConfigDictionary;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.util.Logger;

/**
 * 应用上下文：应用启动时创建，提供配置、功能表、交易会话和设备信息。
 */
public class AppContext extends Application {

	private static AppContext instance;

	private ConfigDictionary config;
	private MenuManager menuManager;
	private TradeManager tradeManager;
	private DeviceInfo deviceInfo;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that getInstance is non-null for anything reached from the
		// constructors below.
		instance = this;
		config = new ConfigDictionary(this);
		menuManager = new MenuManager(this);
		tradeManager = new TradeManager();
		deviceInfo = new DeviceInfo(this);
		NetworkSettings.getInstance().setContext(this);
	}

	public Context getContext() {
		return this;
	}

	/** 券商代码 */
	public String getCompanyCode() {
		return config.getString("company_code");
	}

	public ConfigDictionary getConfig() {
		return config;
	}

	public ConfigDictionary getDictionary() {
		return config;
	}

	public ConfigDictionary getSettings() {
		return config;
	}

	public ConfigDictionary getParamConfig() {
		return config;
	}

	public ConfigDictionary getConfigManager() {
		return config;
	}

	public MenuManager getMenuManager() {
		return menuManager;
	}

	public MenuManager getMenuConfig() {
		return menuManager;
	}

	public MenuManager getFunctionConfig() {
		return menuManager;
	}

	public TradeManager getTradeManager() {
		return tradeManager;
	}

	public TradeManager getSessionManager() {
		return tradeManager;
	}

	public TradeManager getTradeSession() {
		return tradeManager;
	}

	public TradeManager getTradeCenter() {
		return tradeManager;
	}

	public TradeManager getTradeSessionManager() {
		return tradeManager;
	}

	public TradeManager getAccountManager() {
		return tradeManager;
	}

	/** 当前交易会话，未登录时为null */
	public Session getCurrentSession() {
		return tradeManager.getCurrentSession();
	}

	public Session getSession() {
		return tradeManager.getCurrentSession();
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	/** 交易登录完成 */
	public void onTradeLogin() {
		// Expects a logged-in session; it only logs the current session's fund account.
		Logger.log("trade login: " + tradeManager.getCurrentSession().getFundAccount());
	}
}
