/*
 * Holds build-specific constants: store app and product IDs, the agent package, the GCM sender,
 * and the log path and XML file.
 */
package com.garsalin.revolt;

public final class RvConfigLocale {

	public static final String m_AID =  "YOUR_TSTORE_AID";
	/**
	 * The number of entries sets the size of Main's restore table.
	 */
	public static final String [] m_PID = { "0901200223",  "0901200224", "0901200225", "0901200226" };

	public static final String REVOLT_AGENT_PACKAGE_NAME = "com.garsalin.revoltagent_dev";
	public static final String REVOLT_GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Passed with LOG_XML to the TCP log client at activity start.
	 */
	public static final String LOG_PATH = "/@log/";
	public static final String LOG_XML= "revolt_log_config.xml";


}
