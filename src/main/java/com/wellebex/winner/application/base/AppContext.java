package com.wellebex.winner.application.base;

import android.app.Application;
import android.content.Context;

import com.wellebex.sdk.comm.impl.config.NetworkSettings;
import com.wellebex.winner.data.config.ConfigDictionary;

/**
 * 应用上下文：应用启动时创建，提供配置、交易会话和设备信息。
 */
public class AppContext extends Application {

	private static AppContext instance;

	private ConfigDictionary config;
	private TradeManager tradeManager;
	private DeviceInfo deviceInfo;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		config = new ConfigDictionary(this);
		tradeManager = new TradeManager();
		deviceInfo = new DeviceInfo(this);
		NetworkSettings.getInstance().setContext(this);
	}

	public Context getContext() {
		return this;
	}

	public ConfigDictionary getConfig() {
		return config;
	}

	public TradeManager getTradeManager() {
		return tradeManager;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
}
