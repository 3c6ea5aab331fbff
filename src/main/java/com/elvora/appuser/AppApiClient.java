/*
 * Keeps one device user signed in to a ranking server over HTTP, holding that user in a UserInfo
 * and saving its ids and name in the private file tdAPP.xml. loadUser must run before anything
 * else: it builds the UserInfo, restores saved ids, asks the server for new ids through
 * fetchInstall when no auid is stored, and then calls fetchInit, whose result becomes
 * isInitialized. registerUser, submitScore and fetchScores all stop early while the auid is still
 * missing, send the user's fields as request headers, and read the reply by passing the stream,
 * unzipped when Content-Encoding is gzip, to k().a and looking up named children such as err-code
 * on the returned l. checkNetwork stands apart and only shows a toast on a worker thread when no
 * connection is up.
 */
package com.elvora.appuser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Xml;

import com.badlogic.gdx.utils.k;
import com.badlogic.gdx.utils.l;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * <p>
 * ランキングサーバー用のクライアントクラスです。
 * </p>
 * <p>
 * このサービスにより以下のことが可能です。
 * <ul>
 * <li>ユーザー登録</li>
 * <li>ランキングへのエントリの登録</li>
 * <li>ランキングの取得</li>
 * </ul>
 * 
 */
public final class AppApiClient {
	
	/**
	 * 
	 * コンストラクタ
	 * @param context アプリケーションのContext
	 *
	 */
	public AppApiClient(Context context){
		// The context is kept for UserInfo and for opening tdAPP.xml in loadUser; this.user starts
		// null, so loadUser has to be called before the request methods, which all read it.
		this.context = context;
	}

	/**
	 * Turns a connection into a form POST: output must be enabled before getOutputStream is
	 * called, and the same object is returned so calls can be chained.
	 */
	private static HttpURLConnection setupPostConnection(HttpURLConnection connection){
		connection.setDoOutput(true);
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Content-Type",	"application/x-www-form-urlencoded");
		return connection;
	}
	
	/**
	 * ユーザーのデータをファイルに保存します。
	 * 
	 * @param os　出力ストリーム
	 */
	private void writeUserXml(final FileOutputStream os){
		// Writes an app-user document with auid, uid, mid and name children, the same element
		// names loadUser reads back; errors are printed and swallowed, and the stream is closed in
		// finally whatever happens.
		XmlSerializer serializer = Xml.newSerializer();
		try {
			serializer.setOutput(os,"UTF-8");
			serializer.startDocument(null,true);
			serializer.startTag("","app-user");
			//auid
			serializer.startTag("", "auid");
			// Appending "" writes a null auid as the text "null"; isNewlyInstalled counts that
			// text as missing, so such a file still leads to a fresh install on the next load.
			serializer.text(this.user.getAuid() + "");
			serializer.endTag("", "auid");
			//uid
			serializer.startTag("", "uid");
			serializer.text(this.user.getUid() + "");
			serializer.endTag("", "uid");
			//mid
			serializer.startTag("", "mid");
			serializer.text(this.user.getMid());
			serializer.endTag("", "mid");
			//name
			serializer.startTag("", "name");
			serializer.text(this.user.getName() + "");
			serializer.endTag("", "name");

			serializer.endTag("","app-user");
			serializer.endDocument();
			serializer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * APIへ要求するためのコネクションを準備します
	 * 
	 * @param path リクエストするAPIのURL
	 * @param method リクエストメソッド
	 * @return APIと通信のための設定をおこなったコネクション
	 * @throws IOException コネクションオブジェクトの生成、ヘッダの設定にエラーが発生した場合
	 */
	private HttpURLConnection openApiConnection(final String path, String method) throws IOException{
		// Copies the user's ids and device fields into custom headers on every call and sets a
		// 7000 ms connect timeout; the method is set here, so POST callers still need
		// setupPostConnection before writing a body.
		URL url = new URL(path);
		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		connection.addRequestProperty("Uid", this.user.getUid());
		connection.addRequestProperty("Auid", this.user.getAuid());
		connection.addRequestProperty("AppId", this.user.getAppId());
		connection.addRequestProperty("Mid", this.user.getMid());
		connection.addRequestProperty("Ct", this.user.getClientType());
		connection.addRequestProperty("Model", this.user.getModel());
		connection.addRequestProperty("Ver", this.user.getVersion());
		connection.addRequestProperty("Os", this.user.getOs());
		connection.addRequestProperty("Cs", this.user.getCs());
		connection.addRequestProperty("Lang", this.user.getLang());
		connection.addRequestProperty("Ctry", this.user.getCountry());
		connection.setRequestProperty("Accept-Encoding","gzip,deflate");
		connection.setConnectTimeout(7000);
		connection.setRequestMethod(method);
		return connection;
	}
	
	
	/**
	 * Asks the server for new ids with a GET; any status below 400 is treated as a reply, a reply
	 * carrying err-code gives false, and only a reply whose auid and uid are both stored on the
	 * user gives true.
	 */
	private boolean fetchInstall(){
		String path = this.baseUrl + "/api/apps/inst/";
		boolean success = false;
		HttpURLConnection con = null;
		try {
			System.out.println(">>>create connection.");
			con = openApiConnection(path,"GET");
			if((con.getResponseCode() < 400)){
				System.out.println(">>>connection response successful!!" + con.getResponseCode());
				l root = null;
				if("gzip".equals(con.getHeaderField("Content-Encoding"))){
					root = new k().a(new GZIPInputStream(con.getInputStream()));
				}else{
					root = new k().a(con.getInputStream());
				}
				System.out.println(root);
				l err = root.c("err-code");
				if(err != null){
					return success;
				}
				System.out.println("auid:" + root.c("auid"));
				System.out.println("uid:" + root.c("uid"));
				this.user.setAuid(root.c("auid").c());
				this.user.setUid(root.c("uid").c());
				System.out.println("newlyInstall >> " + this.user);
				success = true;
			}else{
				System.out.println(">>>connection response failed!!" + con.getResponseCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(con != null){
				con.disconnect();
			}
		}

		return success;
	}

	/**
	 * Fetches the user name with a GET and, unless loadUser marked it saved, writes it to
	 * tdAPP.xml together with the ids whenever it is non-empty.
	 */
	private boolean fetchInit() {
		HttpURLConnection con = null;
		String path = this.baseUrl + "/api/apps/init/";
		int responseCode = 0;
			  
		try{
			con = openApiConnection(path,"GET");
			responseCode = con.getResponseCode();
			System.out.println("initializationService response code:" + responseCode);
			if((con.getResponseCode() < 400)){
				l root = null;
				if("gzip".equals(con.getHeaderField("Content-Encoding"))){
					root = new k().a(new GZIPInputStream(con.getInputStream()));
				}else{
					root = new k().a(con.getInputStream());
				}
				System.out.println(root);
				l err = root.c("err-code");
				if(err != null){
					return false;
				}
				this.user.setName((root.c("username").c()));
				if(!this.saved){
					if(this.user.getName() != null && !"".equals(this.user.getName())){
						FileOutputStream os = this.context.openFileOutput("tdAPP.xml",
								Context.MODE_PRIVATE);
						writeUserXml(os);
						os.close();
					}
				}
			}else{
				// Clearing con on a status of 400 or more skips disconnect and makes the check
				// after finally return false, which separates a failed status from a good one.
				con = null;
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			if(con != null){
				con.disconnect();
			}
		}
		if(con == null){
			return false;
		}
		// A user holding a token ends initialization with false and is dropped, so afterwards
		// getUserName returns null and hasUser returns false.
		if(this.user.getToken() != null && this.user.getToken() != ""){
			this.user = null;
			return false;
		}
		return true;
	}

	/**
	 * Example: an auid of null, "" or the text "null" all count as a new install; any other value,
	 * such as "42", counts as installed.
	 */
	private boolean isNewlyInstalled(){
		if(this.user.getAuid() == null || this.user.getAuid().equals("")
				||this.user.getAuid().equals("null")){
			return true;
		}
		return false;
	}
	
	/**
	 * ユーザー名を取得します
	 */
	public final String getUserName(){
		if(this.user == null) return null;
		return this.user.getName();
	}
	
	/**
	 * <p>サーバーにユーザー登録します。</p>
	 * 
	 * @param name ユーザーネーム
	 * @param password パスワード
	 * 
	 * @return 成功時はnull、それ以外はエラー内容などの文字列
	 */
	public final String registerUser(final String name,final String password){
			
		// Returns null on success; otherwise the server's err-code text, a network message or the
		// exception's toString, and "net error!" when no auid is stored yet.
		if(isNewlyInstalled()){
			return "net error!";
		}
		
		String resInfo = null;
		String pass = null;

		try {
			///ダイジェストの計算に使用するアルゴリズム
			String algorithm = "MD5";
			MessageDigest md = MessageDigest.getInstance(algorithm);
			md.reset();
			md.update(password.getBytes());
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			for(byte b : digest){
				// Masking with 0xFF maps each signed byte to 0..255 and short results are padded,
				// so byte -1 gives "ff" and byte 10 gives "0a", making a 32-character lowercase
				// hex MD5 digest.
				String s = Integer.toHexString(b & 0xFF);
				if(s.length() == 1){
					sb.append('0');
				}
				sb.append(s).append("");
			}
			pass = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		String userPath = this.baseUrl + "/api/user/reg/";
		StringBuilder builder = null;
		try{
			builder = new StringBuilder();
			// Builds the form body name=...&pass=..., URL-encoded as UTF-8; for example a name of
			// "a b" is sent as "a+b".
			builder.append("name").append('=').append(URLEncoder.encode(name,"UTF-8"));
			builder.append('&').append("pass").append('=').append(URLEncoder.encode(pass,"UTF-8"));
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		byte[] data = null;
		try {
			data = builder.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		HttpURLConnection con = null;
		try {
			URL url = new URL(userPath);
			con = (HttpURLConnection) url.openConnection();
			// These headers are set here rather than through openApiConnection; unlike that path
			// they add User-agent and use a 5000 ms connect timeout.
			con.addRequestProperty("Uid", this.user.getUid());
			con.addRequestProperty("Auid", this.user.getAuid());
			con.addRequestProperty("AppId", this.user.getAppId());
			con.addRequestProperty("Mid", this.user.getMid());
			con.addRequestProperty("Ct", this.user.getClientType());
			con.addRequestProperty("User-agent", this.user.getUserAgent());
			con.addRequestProperty("Model", this.user.getModel());
			con.addRequestProperty("Ver", this.user.getVersion());
			con.addRequestProperty("Os", this.user.getOs());
			con.addRequestProperty("Cs", this.user.getCs());
			con.addRequestProperty("Lang", this.user.getLang());
			con.addRequestProperty("Ctry", this.user.getCountry());
			
			con.setRequestProperty("Accept-Encoding","gzip,deflate");
			con.setConnectTimeout(5000);

			//コネクションを出力用に設定
			con.setRequestMethod("POST");
			con = setupPostConnection(con);
			OutputStream out = null;
			try{
				out = con.getOutputStream();
				out.write(data);
				out.flush();
			}catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			//APIが呼び出された結果を得る
			if((con.getResponseCode() < 400)){
				System.out.println("register user result:");
				l root = null;
				if("gzip".equals(con.getHeaderField("Content-Encoding"))){
					root = new k().a(new GZIPInputStream(con.getInputStream()));
				}else{
					root = new k().a(con.getInputStream());
				}
				l err = root.c("err-code");
				if(err != null){
					return err.c();
				}
				this.user.setName(root.c("username").c());
				this.user.setUid(root.c("uid").c());
				// With a token on the user, the token is returned and cleared, so the caller gets
				// a non-null result; otherwise the new name and uid are saved to tdAPP.xml and
				// resInfo stays null, which means success.
				if(this.user.getToken() != null){
					resInfo = this.user.getToken();
					this.user.clearToken();
				}else{
					FileOutputStream os = this.context.openFileOutput("tdAPP.xml",Context.MODE_PRIVATE);
					writeUserXml(os);
					out.close();
				}
			}else{
				resInfo = "plz check your internet.";
			}
		}catch(Exception e){
			resInfo = e.toString();
		}finally{
			if(con != null){
				con.disconnect();
			}
		}
		return resInfo;
		

	}
	
	/**
	 * ネットワークが接続されているか否かを確認します。
	 */
	public final boolean checkNetwork(final Context context){
		// Returns true only when the active network reports CONNECTED; a missing manager, a
		// network still connecting and no network each start a thread showing the same toast,
		// while an exception only logs.
		try {
				ConnectivityManager conMan = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				if(conMan == null){
					(new NullManagerToastThread(this,context)).start();
					return false;
				}
				NetworkInfo netInfo = conMan.getActiveNetworkInfo();
				if(netInfo != null && netInfo.isConnected()){
					if(netInfo.getState() == NetworkInfo.State.CONNECTED){
						return true;
					}else{
						(new ConnectingToastThread(this,context)).start();
						return false;
					}
				}else{
					(new DisconnectedToastThread(this,context)).start();
					return false;
				}
		} catch (Exception e) {
			System.out.println("have net error!!");
			return false;
		}
	}
	
	/**
	 * ランキングにスコアを登録します。
	 * @param type ランキングの種類
	 * @param value ランキング数値
	 * @return 登録の実行結果 true/false
	 */
	public final boolean submitScore(String type, final int value){
		System.out.println(">>>submit score.");
		// A new ScoreEntry replaces the public score on every call, so a ranking from an earlier
		// call is gone even if this one fails.
		score = new ScoreEntry();
		if(isNewlyInstalled()){
			System.out.println(">>>isNewlyInstall, so quit!");
			return false;
		}
						
		// Example body for type "daily" and value 120: <request><result type="daily"
		// compare="1">120</result></request>.
		StringBuilder builder = new StringBuilder();
		builder.append("<request>");
		builder.append(
		"<result type=\""+ type +"\" compare=\"1\">" +
		value +
		"</result>"
		);
		builder.append("</request>");
		byte[] data = null;
		try {
			data = builder.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String scorePath = this.baseUrl + "/api/apps/scores/";
		boolean success = false;
		HttpURLConnection con = null;

		try {
			
			con = openApiConnection(scorePath,"POST");
			con = setupPostConnection(con);
			OutputStream out = null;
			try{
				out = con.getOutputStream();
				out.write(data);
				out.flush();
			}catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if((con.getResponseCode() < 400)){
				l root = null;
				if("gzip".equals(con.getHeaderField("Content-Encoding"))){
					root = new k().a(new GZIPInputStream(con.getInputStream()));
				}else{
					root = new k().a(con.getInputStream());
				}
				System.out.println("xml:"+root);
				l err = root.c("err-code");
				if(err != null){
					return success;
				}
				if(this.score.getRank() != null){
					this.score.clearRank();
					return success;
				}
				// The ranking text is left on the public score field; callers read it with
				// score.getRanking() after a true result.
				this.score.setRanking(root.c("ranking").c());
				System.out.println("rank from xml:" + this.score.getRanking());
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(con != null){
				con.disconnect();
			}
		}

		return success;
	}
	
	//個人のスコア
	public ScoreEntry score;
	
	/**
	 * ランキングを取得します。
	 * @param type ランキングの種類
	 * @param day 集計対象の日数
	 * @return 取得結果、失敗した場合はnull
	 */
	public final List fetchScores(String type, final int day){
		// Returns null for a new install, a status of 400 or more, an err-code reply or any
		// exception, and otherwise the list of entries just read.
		List scoreList = null;
		if(isNewlyInstalled()){
			return scoreList;
		}
		int compare = 1;
		StringBuilder builder = new StringBuilder();
		// Example: type "daily" and day 7 give baseUrl +
		// "/api/apps/scores/?type=daily&compare=1&day=7", with compare always 1.
		builder.append(this.baseUrl).append("/api/apps/scores/");
		builder.append("?type=").append(type);
		builder.append("&compare=").append(compare);
		builder.append("&day=").append(day);
		System.out.println("@@@score request:"+ builder.toString());
		HttpURLConnection con = null;
		try {
			// this.scores is replaced before the request, so after an exception it may hold a
			// partly filled list even though null is returned.
			this.scores = new ArrayList();
			URL url = new URL(builder.toString());
			con = (HttpURLConnection) url.openConnection();
			con.addRequestProperty("Uid", this.user.getUid());
			con.addRequestProperty("Auid", this.user.getAuid());
			con.addRequestProperty("AppId", this.user.getAppId());
			con.addRequestProperty("Mid", this.user.getMid());
			con.addRequestProperty("Ct", this.user.getClientType());
			con.addRequestProperty("User-agent", this.user.getUserAgent());
			con.addRequestProperty("Model", this.user.getModel());
			con.addRequestProperty("Ver", this.user.getVersion());
			con.addRequestProperty("Os", this.user.getOs());
			con.addRequestProperty("Cs", this.user.getCs());
			con.addRequestProperty("Lang", this.user.getLang());
			con.setRequestProperty("Accept-Encoding","gzip,deflate");
			con.setConnectTimeout(5000);

			con.setRequestMethod("GET");
			if((con.getResponseCode() < 400)){
				l root = null;
				if("gzip".equals(con.getHeaderField("Content-Encoding"))){
					root = new k().a(new GZIPInputStream(con.getInputStream()));
				}else{
					root = new k().a(con.getInputStream());
				}
				l err = root.c("err-code");
				if(err != null){
					return scoreList;
				}
				System.out.println("get scores xml:" + root);
				int cnt = root.b();
				// Each child of the reply root, read by index through getChild, becomes one
				// ScoreEntry, added in the order received.
				for(int i = 0; i < cnt; i ++){
					l score = root.getChild(i);
					ScoreEntry entry = new ScoreEntry();
					entry.setUname(score.c("uname").c());
					entry.setValue(score.c("value").c());
					// A time that Long.parseLong cannot read throws, and the catch below turns the
					// whole call into a null result.
					entry.setTime(Long.parseLong(score.c("time").c()));
					entry.setCountry(score.c("ctry").c());
					entry.setClientType(score.c("ct").c());
					this.scores.add(entry);
				}
			}else{
				return scoreList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return scoreList;
		}finally{
			if(con != null){
				con.disconnect();
			}
		}
		if(this.scores != null){
			scoreList = this.scores;
		}
		return scoreList;
	}
	
	/**
	 * ユーザーの情報を読み込みます。
	 */
	public final void loadUser(){
		
		try {
			// If UserInfo cannot be built the exception is only printed, and the steps below go on
			// with whatever this.user held before.
			this.user = new UserInfo(this.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		FileInputStream fis = null;
		try {
			// On a first run the file does not exist, fis stays null and the user keeps the empty
			// ids it was built with.
			fis = this.context.openFileInput("tdAPP.xml");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			if(fis != null){
				// An empty file is closed and ignored, so the ids stay empty and the install path
				// below runs.
				if(fis.available() > 0){
					try {
						l root = new k().a(fis);
						System.out.println("device XML:" + root);
						this.user.setAuid(root.c("auid").c());
						this.user.setUid(root.c("uid").c());
						this.user.setMid(root.c("mid").c());
						this.user.setName(root.c("name").c());
						System.out.println(this.user);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}else{
					fis.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("init User info " + this.isNewlyInstalled());
		if(this.isNewlyInstalled()){
			System.out.println("newly install!!");
			
			// If the server cannot issue ids, initialization stops here with false and fetchInit
			// is not called.
			if(!this.fetchInstall()) {
				this.initialized = false;
				return;
			}
			
			// A name already present after a fresh install marks the user as saved, which stops
			// fetchInit from writing tdAPP.xml again.
			if(this.user.getName() != null && !"".equals(this.user.getName())){
				this.saved = true;
			}
		}
		
		
		// isInitialized reports exactly this result until loadUser runs again.
		this.initialized = this.fetchInit();

	}
	
	/**
	 * 初期化が完了しているか否かを確認します
	 * 
	 */
	public final boolean isInitialized()
	{
		return this.initialized;
	}
	
	/**
	 * システムがユーザーを保持しているか否かを確認します
	 * 
	 * @return ユーザーを所持している場合trueを返します
	 */
	public final boolean hasUser()
	{
		if(this.user == null) return false;
		// A uid of null or "" means no user; UserInfo starts uid as "", so this stays false until
		// the server or the saved file supplies one.
		return (this.user.getUid() != null) && !"".equals(this.user.getUid());
	}

	/**
	 * Read from the system property ranking.url when the client is created, with a built-in
	 * default; every request path is appended to it.
	 */
	private String		baseUrl		= System.getProperty("ranking.url", "http://api.ranking.example");
	private List scores;
	private UserInfo user;
	/**
	 * Set only by loadUser after a fresh install whose user already has a name; read by fetchInit
	 * to decide whether to write tdAPP.xml.
	 */
	private boolean saved = false;
	private boolean initialized = false;
	private Context context;
}
