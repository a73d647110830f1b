package com.garsalin.revoltagent;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import android.os.Environment;
import android.util.Log;

/**
 * Log client: tells native code where the log server is (native code connects to it itself) and
 * writes Java's own log lines to logcat.
 */
public class TCPLogClient {

	public static String m_sPath = "";
	public static String m_CPP_TCPServer = "";
	private static String s_Tag = "TCPLogClient";

	/**
	 * Reads "host:port" from the server attribute of the XML file xml in the folder path under
	 * external storage, e.g. <log server="host:port"/>. A missing file or address leaves "".
	 */
	public static void InitConfig(String path, String xml, String tag) {
		s_Tag = tag;
		m_sPath = Environment.getExternalStorageDirectory() + path;
		m_CPP_TCPServer = "";
		File file = new File(m_sPath, xml);
		if (!file.exists())
			return;
		try {
			m_CPP_TCPServer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement().getAttribute("server");
		} catch (Exception e) {
			jWARN("TCPLogClient", "InitConfig " + file + " e = " + e);
		}
	}

	public static void jLOG(String tag, String msg) {
		Log.i(s_Tag, tag + " : " + msg);
	}

	public static void jWARN(String tag, String msg) {
		Log.w(s_Tag, tag + " : " + msg);
	}
}
