/*
 * Builds the trade server addresses from the config on each call, through one eagerly created
 * shared instance.
 */
package com.wellebex.winner.util;

import com.wellebex.sdk.comm.impl.config.ServerAddress;
import com.wellebex.winner.application.base.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询交易服务器列表，取自配置 trade_server_list（以逗号分隔的 host:port）。
 */
public final class ServerListManager {

	private static final ServerListManager instance = new ServerListManager();

	public static ServerListManager getInstance() {
		return instance;
	}

	public List<ServerAddress> getServers() {
		List<ServerAddress> servers = new ArrayList<>();
		// Blank entries are skipped and the rest trimmed, so "h1:1, ,h2:2 " yields two addresses.
		for (String host : AppContext.getInstance().getConfig().getString("trade_server_list").split(",")) {
			if (!StringUtils.isBlank(host)) {
				ServerAddress server = new ServerAddress(host.trim());
				// Each address is initialized before it is handed out.
				server.initialize();
				servers.add(server);
			}
		}
		return servers;
	}
}
