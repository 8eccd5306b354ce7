/*
 * Connects the app to a WebDAV server with plain HttpURLConnection. Each public method calls the
 * private request with a what code, an HTTP method and a path relative to the stored server URL.
 * request does the I/O on a new thread and reports through send or fail. Server, user name and
 * password are read from the store on each request, so getLogin must save them first; its depth-0
 * PROPFIND (100) marks the login once it succeeds. Listings are parsed from the multistatus XML
 * into WebDAVFileModel entries whose ids are the MD5 of their paths.
 */
package com.stone.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.tools.GCStringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xutils.common.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * WebDAV client (PROPFIND, MKCOL, PUT, GET, MOVE, DELETE with basic authentication). Paths are
 * relative to the server URL given at login, "" being that URL itself. Each request runs on its
 * own thread and reports as NetdiskClient says (100 being the login). Server, account, user id
 * and caches are kept in its NetdiskStore.
 */
public class NetdiskWebDAVUtils extends NetdiskClient {
	private static final NetdiskStore STORE = new NetdiskStore("CacheKeyWebDAVDataLocal", "WebDAV_UserID_0", 7829375);

	public NetdiskWebDAVUtils(Context context, Handler handler) {
		super(handler, STORE);
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	public static void clearWebDAVCacheData() {
		STORE.clear();
	}

	public static String getNetdiskWebDAVUserID() {
		return STORE.getUserID();
	}

	public static boolean getNetdiskWebDAVLogin() {
		return STORE.isLogin();
	}

	public static String getNetdiskWebDAV_Server() {
		return STORE.get("server");
	}

	public static String getNetdiskWebDAV_UserName() {
		return STORE.get("username");
	}

	public static String getNetdiskWebDAV_Password() {
		return STORE.get("password");
	}

	public static void setCacheWebDAVNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		STORE.setModel(fileId, model);
	}

	public static FileModel_NetworkDisk getCacheWebDAVNetworkModelOne(String fileId) {
		return STORE.getModel(fileId);
	}

	public static String getCacheWebDAVFilePathOne(String fileId) {
		return STORE.getFilePath(fileId);
	}

	/** See NetdiskStore.getFileState. */
	public static int getWebDAVFileState(String fileId, long fileSize) {
		return STORE.getFileState(fileId, fileSize);
	}

	public static void setCacheWebDAVDataToLocal(String parentPath, List<WebDAVFileModel> list) {
		STORE.setList(parentPath, list);
	}

	public static List<WebDAVFileModel> getCacheWebDAVDataToLocal(String parentPath) {
		return STORE.getList(parentPath, WebDAVFileModel.class);
	}

	// ////////////////////////////////////////////////////////////////
	// Requests
	// ////////////////////////////////////////////////////////////////
	/**
	 * The account is stored first (the login form shows it again), and counts as logged in once the
	 * server answers a PROPFIND with it.
	 */
	public void getLogin(String server, String userName, String password) {
		// The login flag is reset before the request, so a failed attempt leaves the account
		// logged out.
		STORE.sp().edit().putString("server", server).putString("username", userName).putString("password", password)
				.putBoolean("login", false).commit();
		// The path "" addresses the server URL itself, so this checks only that the account is
		// accepted there.
		request(100, "PROPFIND", "", null, null, null, 0);
	}

	public void getFileList(String path) {
		request(110, "PROPFIND", dir(path), null, null, null, 0);
	}

	public void getCreteFolder(String parentPath, String name) {
		request(170, "MKCOL", dir(parentPath) + "/" + name, null, null, null, 0);
	}

	public void getFileUpload(String parentPath, File file) {
		request(120, "PUT", dir(parentPath) + "/" + file.getName(), null, file, null, 0);
	}

	public void getFileUpdate(FileModel_NetworkDisk model, File file) {
		model.setFilePath(file.getAbsolutePath());
		request(140, "PUT", model.getFilePath_network(), null, file, model, 0);
	}

	public void getFileDownload(FileModel_NetworkDisk model, boolean open) {
		// The local target path is stored on the model before the request, and case 130 writes the
		// body to it. The open flag travels as arg1, 100 or -100.
		model.setFilePath(localPath(ApplicationStone.getInstance().getAppWebDAVPathDownload(getNetdiskWebDAVUserID()), model));
		request(130, "GET", model.getFilePath_network(), null, null, model, open ? 100 : -100);
	}

	public void getFileMove(FileModel_NetworkDisk model, String parentPath) {
		// The moved item keeps its name in the new folder. The Overwrite header set in request
		// makes the server refuse when that name is already taken.
		request(150, "MOVE", model.getFilePath_network(), dir(parentPath) + "/" + model.getFileName(), null, null, 0);
	}

	public void getFileRename(FileModel_NetworkDisk model, String name) {
		String path = model.getFilePath_network();
		// Only the last path segment is replaced. For example, "/docs/a.txt" with name "b.txt"
		// becomes "/docs/b.txt".
		request(180, "MOVE", path, path.substring(0, path.lastIndexOf('/') + 1) + name, null, null, 0);
	}

	public void getFileDelete(String path) {
		request(160, "DELETE", path, null, null, null, 0);
	}

	private static String url(String path) {
		// Encoding keeps "/" unescaped, so separators survive while other characters are escaped.
		// For example, "a b/c" becomes "a%20b/c".
		return dir(getNetdiskWebDAV_Server()) + Uri.encode(path, "/");
	}

	/**
	 * Runs one request on a new thread: body is sent for PUT, destination is the target path of a
	 * MOVE; a download is saved to the local path of obj.
	 */
	private void request(final int what, final String method, final String path, final String destination,
			final File body, final Object obj, final int arg1) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url(path)).openConnection();
					setMethod(conn, method);
					String account = getNetdiskWebDAV_UserName() + ":" + getNetdiskWebDAV_Password();
					conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(account.getBytes("UTF-8"), Base64.NO_WRAP));
					if ("PROPFIND".equals(method)) {
						// Depth 0 asks only about the server folder itself, for the login. Depth 1
						// adds the folder's direct children, for a listing.
						conn.setRequestProperty("Depth", what == 100 ? "0" : "1");
					}
					if (destination != null) {
						conn.setRequestProperty("Destination", url(destination));
						// "F" tells the server to fail rather than replace an existing item at the
						// destination.
						conn.setRequestProperty("Overwrite", "F");
					}
					if (body != null) {
						conn.setDoOutput(true);
						// A fixed length lets the file be streamed instead of being buffered whole
						// in memory.
						conn.setFixedLengthStreamingMode(body.length());
						OutputStream out = conn.getOutputStream();
						// copy closes the file stream and the connection's output stream once the
						// body is written.
						copy(new FileInputStream(body), out);
					}
					int code = conn.getResponseCode();
					// Any 2xx counts as success. For example, the 207 multistatus answer to
					// PROPFIND gives 207 / 100 = 2.
					if (code / 100 != 2) {
						throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
					}
					Object result = obj;
					if (what == 100) {
						// The user id is the MD5 of server plus user name, so a different account
						// or server gets its own download folder.
						store.login(GCStringUtils.getMD5String(getNetdiskWebDAV_Server() + getNetdiskWebDAV_UserName()));
					} else if (what == 110) {
						result = parse(conn.getInputStream(), path);
					} else if (what == 120) {
						// A PUT answer carries no metadata, so the model is built from the path
						// and the local file's length and current time.
						WebDAVFileModel model = model(path);
						model.setContentLength(body.length());
						model.setModified(new Date());
						model.setFilePathLocal(body.getAbsolutePath());
						result = model;
					} else if (what == 130) {
						File file = new File(((FileModel_NetworkDisk) obj).getFilePath());
						// The download folder may not exist yet, so it is created before the file
						// is written.
						file.getParentFile().mkdirs();
						copy(conn.getInputStream(), new FileOutputStream(file));
					}
					// When there is no result object, the status code is sent as text. For
					// example, a MOVE answered 201 sends "201".
					send(what, result != null ? result : String.valueOf(code), arg1);
				} catch (Throwable e) {
					// Catches Throwable, so reflection and parsing errors are reported through
					// fail too, not only I/O errors.
					fail(what, e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * HttpURLConnection refuses the WebDAV methods, so they are written to its method field (on
	 * the delegate of an https connection), as xUtils does for PATCH.
	 */
	private static void setMethod(HttpURLConnection conn, String method) throws Exception {
		try {
			conn.setRequestMethod(method);
		} catch (ProtocolException e) {
			Object target = conn;
			// Walks from the runtime class up to HttpURLConnection. A class with a delegate field
			// makes that delegate the target, because the method must be set on the connection
			// that does the work.
			for (Class<?> c = conn.getClass(); c != HttpURLConnection.class; c = c.getSuperclass()) {
				try {
					Field delegate = c.getDeclaredField("delegate");
					delegate.setAccessible(true);
					target = delegate.get(conn);
				} catch (NoSuchFieldException ignored) {
				}
			}
			// The method field is declared in HttpURLConnection, so it is looked up there whatever
			// the target's class.
			Field field = HttpURLConnection.class.getDeclaredField("method");
			field.setAccessible(true);
			field.set(target, method);
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			IOUtil.copy(in, out);
		} finally {
			IOUtil.closeQuietly(in);
			IOUtil.closeQuietly(out);
		}
	}

	/**
	 * Reads a PROPFIND multistatus answer; the entry of the listed folder itself is left out.
	 */
	private static List<WebDAVFileModel> parse(InputStream in, String path) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		NodeList responses = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("DAV:", "response");
		// The server URL's decoded path is the prefix that is cut from each href to get paths
		// relative to the server.
		String base = dir(Uri.decode(new URL(getNetdiskWebDAV_Server()).getPath()));
		// Parses HTTP dates such as "Tue, 15 Nov 1994 08:12:31 GMT". Locale.US keeps the English
		// day and month names readable on any device.
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		List<WebDAVFileModel> list = new ArrayList<>();
		for (int i = 0; i < responses.getLength(); i++) {
			Element response = (Element) responses.item(i);
			String href = text(response, "href");
			// Servers may answer with an absolute URL or a bare path, so either form is reduced to
			// a decoded path.
			href = dir(Uri.decode(href.startsWith("http") ? new URL(href).getPath() : href));
			// An href outside the server path is kept whole instead of being cut.
			String itemPath = href.startsWith(base) ? href.substring(base.length()) : href;
			// A depth-1 PROPFIND lists the folder itself too, and it is skipped by comparing it
			// with the requested path.
			if (itemPath.equals(path)) {
				continue;
			}
			WebDAVFileModel model = model(itemPath);
			// Only collections contain a collection element, which marks the entry as a folder.
			model.setDirectory(response.getElementsByTagNameNS("DAV:", "collection").getLength() > 0);
			String length = text(response, "getcontentlength");
			// Folders usually have no content length, so a missing one becomes 0.
			model.setContentLength(TextUtils.isEmpty(length) ? 0 : Long.parseLong(length));
			String modified = text(response, "getlastmodified");
			// A missing modification date becomes the epoch (Date(0)), so sorting and display
			// still get a value.
			model.setModified(TextUtils.isEmpty(modified) ? new Date(0) : format.parse(modified));
			list.add(model);
		}
		return list;
	}

	private static String text(Element element, String name) {
		NodeList nodes = element.getElementsByTagNameNS("DAV:", name);
		// Takes the first matching element in the response and trims the whitespace the XML may
		// carry around it.
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
	}

	/** The id is the MD5 of the path, so it can name the local download folder. */
	private static WebDAVFileModel model(String path) {
		WebDAVFileModel model = new WebDAVFileModel();
		// The same path always gives the same id, which lets the store find a downloaded file's
		// model again.
		model.setId(GCStringUtils.getMD5String(path));
		model.setPath(path);
		// Both parts split at the last "/". For example, "/docs/a.txt" gives name "a.txt" and
		// parent "/docs".
		model.setName(path.substring(path.lastIndexOf('/') + 1));
		model.setParentPath(path.substring(0, path.lastIndexOf('/')));
		return model;
	}
}
