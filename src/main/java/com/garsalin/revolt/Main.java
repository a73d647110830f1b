/*
 * Provides the game's Android activity, which extends the loader activity and exposes methods for
 * native code to call. onCreate stores a static self reference and loads the TCP log settings.
 * While s_inited is false it also fills the item restore table with -1, sets up RvUtil, registers
 * the connectivity receiver, loads config, turns on immersive mode from KitKat and starts
 * GooglePuls. Most native-facing methods hand off to RvUtil or GooglePuls. Network state is
 * written by the receiver through onNetworkState and read back through Result_NetworkState.
 */
package com.garsalin.revolt;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.garsalin.revoltagent.TCPLogClient;

public class Main extends LoaderActivity {

	/**
	 * Built during field initialisation, before onCreate runs. onCreate later calls its
	 * masil_onCreate, DefaultConfigFile and SetEditText in that order.
	 */
	RvUtil m_RvUtil = new RvUtil(this);
	/**
	 * Receives onStart, onStop, onActivityResult and the saved state from this activity, and backs
	 * the multiplayer, leaderboard and achievement methods below.
	 */
	GooglePuls m_RvGooglePuls = new GooglePuls(this);

	private static final String TAG = "Main";
	/**
	 * Setup in onCreate runs only while this is false.
	 */
	static boolean s_inited = false;
	/**
	 * Static handle set first in onCreate. Call_GetPackageName reads it.
	 */
	public static Main m_Activity;
	public static String mVarString;
	
	private final int ITEM_COUNT_TSTORE_RESULT = 100;
	/**
	 * Set from the number of product IDs in RvConfigLocale.m_PID, and it sizes mResultIndex.
	 */
	private int ITEM_COUNT_TSTORE_REGISTED;
	private final int ITEM_COUNT_TSTORE_REQUEST = 200;
	/**
	 * Marks a slot with no restore result. Every mResultIndex entry starts at this value.
	 */
	private final int INVALID_TSTORE_ID_Result_TStore_Restore = -1;
	
	/**
	 * One entry per product ID, indexed by item number and read by TStoreItemRestoreResultValue.
	 */
	int[] mResultIndex;
	
	/**
	 * The same action string as ConnectivityManager.CONNECTIVITY_ACTION, which RevoltReceiver
	 * tests for.
	 */
	final String CONNECTIVITY_CHANGE  = "android.net.conn.CONNECTIVITY_CHANGE";

	final String PACKAGE_ADD     = "intent.action.PACKAGE_ADDED"; 
	/**
	 * True only when the receiver last reported state 1.
	 */
	public boolean mbNetworkState = false;
	
	public boolean mGameQuit = false;
	/**
	 * Second underscore-separated part of the string given to CallVarSendString.
	 */
	public String mBuild_Country_Code;
	
	//Android Package Build Type 
	public int m_iBuildType = 0;
	
	/**
	 * Points the TCP log client at the log path and XML file from RvConfigLocale under the tag
	 * REVOLT. It runs on each onCreate, before the first jLOG call.
	 */
	private void LoadTCPLogConfig() {
		TCPLogClient.InitConfig(RvConfigLocale.LOG_PATH,  RvConfigLocale.LOG_XML, "REVOLT");
	}
   
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//1. Loader Activity Commond Start !!!!
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before any helper runs, because Call_GetPackageName below reads m_Activity.
		m_Activity = this;
		System.gc();
		///////////////////////////////////////////////////////////////////////////////////////////////////////
		//2. Loader Activity Commond Start !!!!
		///////////////////////////////////////////////////////////////////////////////////////////////////////		
		LoadTCPLogConfig();
		
		if (s_inited == false) {
			s_inited = false;
			
			// Gives every product ID a slot. For example, four IDs give indices 0 to 3.
			ITEM_COUNT_TSTORE_REGISTED = RvConfigLocale.m_PID.length;
			
			
			TCPLogClient.jLOG(TAG, "onCreate(Bundle savedInstanceState) ->Start!!!");
			
			//1. T Store 결제 관련
			
			mResultIndex = new int[ITEM_COUNT_TSTORE_REGISTED]; //mygame TStore item 정의 개수
			// Each slot starts at -1, so an item with no restore result reads as invalid.
			for (int i = 0; i < ITEM_COUNT_TSTORE_REGISTED; i++) {
				mResultIndex[i] = INVALID_TSTORE_ID_Result_TStore_Restore;
			}
			
			
			m_RvUtil.masil_onCreate();
			
			TCPLogClient.jLOG(TAG, "adView.setVisibility (View.INVISIBLE)");

			
		
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			//Receiver Init
			Regist_RevoltReceiver();

			
			// Relies on m_Activity having been assigned above.
			TCPLogClient.jLOG(TAG, "Call_GetPackageName() = " + Call_GetPackageName());
	    	m_RvUtil.DefaultConfigFile();
	    	m_RvUtil.SetEditText();
	    	
	    	 // Immersive sticky flags exist only from KitKat, so older devices keep the default
	    	 // system UI.
	    	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    	        setSystemUiVisibilityMode();
	    	        // Reapplies the flags whenever the system UI visibility changes, so the bars
	    	        // do not stay visible.
	    	        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
	                    @Override
	                    public void onSystemUiVisibilityChange(int visibility) {
	                        setSystemUiVisibilityMode(); // Needed to avoid exiting immersive_sticky when keyboard is displayed
	                    }
	                });
             }
	    	
	    	// Hands the saved state to GooglePuls so it can restore itself.
	    	m_RvGooglePuls.OnCreate(savedInstanceState);
            LoadAdFullScreen();
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
	    // Unregisters the receiver registered in onCreate before the superclass teardown.
	    TCPLogClient.jLOG(TAG, "onDestroy() ");
		
		//Loader-Agent Layer
		unregisterReceiver(m_RevoltReceiver); 
		System.gc();
		
		super.onDestroy();
	}
		
	
	@Override
	protected void onStart() {
		super.onStart();
		TCPLogClient.jLOG(TAG, "OnStart() ");
		m_RvGooglePuls.onStart();
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TCPLogClient.jLOG(TAG, "OnResume() ");
	}

	
	@Override
	protected void onPause() {
		super.onPause();

		TCPLogClient.jLOG(TAG, "OnPause() ");
	}
		
	@Override
	protected void onStop() {
		super.onStop();
		m_RvGooglePuls.onStop();
	    TCPLogClient.jLOG(TAG, "OnStop() ");       	
	}	

	

	
	/**
	 * Does not call super, so the inherited back handling never runs and the key is only logged.
	 */
	@Override
	public void onBackPressed() {

		 TCPLogClient.jLOG(TAG, "onBackPressed() ");
		   
	}

	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	// Hides the navigation bar and keeps it hidden in sticky immersive mode.
	 private void setSystemUiVisibilityMode() {
	        // Applied in two calls. The second repeats the first call's flags and adds
	        // IMMERSIVE_STICKY, and that set is the one left in effect.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	        }
	    }
	 
	 @Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	        super.onWindowFocusChanged(hasFocus);
	        // Gaining focus, for example after a dialog or keyboard closes, reapplies the hidden
	        // navigation state.
	        if (hasFocus) {
	             setSystemUiVisibilityMode(); // Needed to avoid exiting immersive_sticky when keyboard is displayed
	        }
	    }
	
	public void SystemGc(){
		System.gc();
	}
    
   
	public void HideNavigationUi() {
		// Posts the work to the UI thread through the loader's static activity, because window
		// flags are changed on that thread.
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {           
		    @Override
		    public void run() {
		    	 setSystemUiVisibilityMode(); // Needed to avoid exiting immersive_sticky when keyboard is displayed
		    }
		});
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//Loader-Network
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	private BroadcastReceiver m_RevoltReceiver;
	
	/**
	 * Creates a new receiver on each call and registers it for connectivity changes. onDestroy
	 * unregisters only the one held in m_RevoltReceiver.
	 */
	public void Regist_RevoltReceiver() {
		  TCPLogClient.jLOG(TAG, "Regist_RevoltReceiver()");
		  IntentFilter filter = new IntentFilter(CONNECTIVITY_CHANGE);
		  m_RevoltReceiver = new RevoltReceiver(this); 
		  registerReceiver(m_RevoltReceiver, filter);
		  
		  
	}
	public void onNetworkState(int iState) {		
		// Any state other than 1 counts as offline. For example, 0 gives false.
		mbNetworkState = iState == 1;
	}
 
	
	/**
	 * Needs at least one underscore. For example "abc_KR_1" gives country code "KR". Text with no
	 * second part throws ArrayIndexOutOfBoundsException, and null throws NullPointerException.
	 */
	public void CallVarSendString(String tmpVarString){
		TCPLogClient.jLOG(TAG, "CallVarSendString = "  + tmpVarString);
		mVarString = tmpVarString;
		//Build_Country_Code을 동적으로 변경
		mBuild_Country_Code = mVarString.split("[_]")[1];
			
	}
	
	
	/**
	 * Passes the mode straight to RvUtil and returns its string unchanged.
	 */
	public String Call_RevoltConfigInfo(int mode) {
		return m_RvUtil.RevoltConfigInfo(mode);
		
	}
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////
   	//2. Native Call Default Function
   	///////////////////////////////////////////////////////////////////////////////////////////////

   	public void Call_Package_Build_Type(int buildType) {
   		m_iBuildType = buildType;
   	}

public void Call_Agent_For_ItemBuy(int AFID){

}
	
public boolean Call_GameQuit() {
		 	return mGameQuit;
	}

public void Call_TstoreSetPoint(int nPoint){

}
	
	
   	
	///////////////////////////////////////////////////////////////////////////////////////////////
   	//3. Native Call Default Function
   	///////////////////////////////////////////////////////////////////////////////////////////////
	
	public void Call_getRankList(int  itemId){
		
	}
	public void Call_GameCenterAuth() {

	}

	
	public void Call_GameCenterOpen() {

	}

public void Call_Tstore_BuyedItemList(){


}
	 
	/**
	 * Forwards each activity result to GooglePuls after the superclass has handled it.
	 */
	@Override
	protected void onActivityResult(int  requestCode, int resultCode, Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
	 m_RvGooglePuls.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	//4 .Native Call Default Function
	/***** T Store 인앱 결제 관련 함수 Start *****/
	public int TStoreItemRestoreResultValue(int ItemNumber) {
		 
			// ItemNumber must be from 0 to m_PID.length - 1, or the array access throws. A slot
			// nobody has set returns -1.
			return mResultIndex[ItemNumber];

		
	}

	public String Call_GetLogServerAddress() {
		 // With no C++ log server configured this returns "". Otherwise it joins path and server
		 // with '&', so "/p" and "host" give "/p&host".
		 if (TCPLogClient.m_CPP_TCPServer.length() == 0)
			 return "";
			else
				return (TCPLogClient.m_sPath + '&' + TCPLogClient.m_CPP_TCPServer);
	 }
	
	public boolean IsAgentInstallCompleted() {
		
		// Reports true on every call.
		return true;
	}
	
		
	///////////////////////////////////////////////////////////////////////////////////////////////
	//5 .Native Call Default Function
	/********** LOG COMMON START *********/
	  public boolean Result_NetworkState() {
	      return mbNetworkState;
	  }

	  int Call_GetAdroidVersion() {        
	      int androidVersion;
	      try {
	          // SDK holds the API level as text, so "19" gives 19. If parsing fails, the warning
	          // is logged and 0 is returned.
	          androidVersion = Integer.parseInt(Build.VERSION.SDK);
	      } catch (Exception e) {
	    	  TCPLogClient.jWARN(TAG, "Call_GetAdroidVersion e = " + e);
	          androidVersion = 0;
	      }
	      return androidVersion;
	  }
	  
	  String Call_GetPackageName() {  
	      return m_Activity.getPackageName();
	  }
	  
	  public void ShowSNSLink_CalledByRevolt(String SNSkey)
	  {
		  // Passes the key through to RvUtil, which decides what link it opens.
		  m_RvUtil.ShowSNSLink_ByRevolt(SNSkey);
	  }
	  
	  

	public String masil_Native2Java(String data) {
		return m_RvUtil.masil_Native2Java(data);
	}


	public void Call_ReadConfigFile() {
		m_RvUtil.Call_ReadConfigFile();

	}
	
	String Call_GetGooglePlayEmail(){
		return m_RvUtil.GetGooglePlayEmail();
	}
	
	public  void Call_ShowEditor(String text1){
		m_RvUtil.ShowEditor(text1);
	}
	

	/**
	 * Returns whatever text RvUtil gives back as the editor closes.
	 */
	public String Call_HideEditor() {
		return m_RvUtil.HideEditor();

	}
	
	public String Call_GetPlayname(){
		return m_RvUtil.GetPlayerName();
	}
	
	public void Call_JP_Skplanet() {
		   // Opens the page through any app that handles ACTION_VIEW. startActivity throws
		   // ActivityNotFoundException if none is installed.
		   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://game.skplanet.jp") );  
		   startActivity(intent);	
	}

	/***** Loader Activity Commond End *****/
	  public void LoadAdFullScreen() {
   }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
	//2-2.전면광고 (LoadAdFullScreen)
	///////////////////////////////////////////////////////////////////////////////////////////////

  	  private final Runnable m_Call_LoadAdFullScreen = new Runnable() {
  		  
  		  public void run() {
  		  }
  		  
	};	
    
	///////////////////////////////////////////////////////////////////////////////////////////////
	//3-2.전면광고 (ShowAdFullScreen)
	///////////////////////////////////////////////////////////////////////////////////////////////
  	  private final Runnable m_Call_ShowAdFullScreen = new Runnable() {
  		  public void run() {
  		
  		  }
  	  };
  	  
  	 
      public void ShowAdFullScreen() {
      }
      
      public void FinishFullScreen() { 
    	  m_RvUtil.FinishFullScreen();
      }
	 
	private String getErrorReason(int nResult) {
        String msg = "";
        
        return msg;
    }
	/********** LOG COMMON END *********/
	

	
	public boolean getMatchingCheck()
	{
		// From here on, each method passes its call straight to GooglePuls and adds no state or
		// checks of its own.
		return m_RvGooglePuls.getMatchingCheck();
		
		
	}
	
	public int getHostIndex()
	{
		return m_RvGooglePuls.getHostIndex();
		
		
	}
	
	public void SendDataUDP(byte[] SendPacketData)
	{
		m_RvGooglePuls.SendDataUDP(SendPacketData);
		
	}
	
	public void SendDataTCP(byte[] SendPacketData)
	{
		m_RvGooglePuls.SendDataTCP(SendPacketData);
	}
	

	
	
	
// Googl Plus


	public void ToSendData(byte[] mPacket){
		// The byte buffer and the send size go to GooglePuls in separate calls, and it decides how
		// they pair up.
		m_RvGooglePuls.ToSendData(mPacket);

	}

	public void ToSend(int sendSize)
	{
		m_RvGooglePuls.ToSend(sendSize);

	}
	
	
	public void FriendInvite()
	{
			m_RvGooglePuls.FriendInvite();
	}
	
	public void Quickmatch(int RoomType)
	{
			m_RvGooglePuls.Quickmatch(RoomType);
	}
	
	
	public void InviteBox()
	{
			m_RvGooglePuls.InviteBox();
	}
	
	
	
	
	/**
	 * Returns the bytes GooglePuls hands back, unchanged.
	 */
	public byte[] ReceiveData(){
		return m_RvGooglePuls.ReceiveData();
		

	}
	
	

	 public void GooglePulsLogin(){
			m_RvGooglePuls.GooglePulsLogin();

	   }


	 public void GooglePulsLogout(){
			m_RvGooglePuls.GooglePulsLogout();

	 }


	    public void ShowLeaderboards(){
			m_RvGooglePuls.ShowLeaderboards();

	    }

	   public void setLeaderboardsPoint(String mLevel){
		   m_RvGooglePuls.setLeaderboardsPoint(mLevel);

	   }

	   public void ShowAchievement(){
		   m_RvGooglePuls.ShowAchievement();

	   }


	  	public void setAchievementUnLock(String Achievement){
		 m_RvGooglePuls.setAchievementUnLock(Achievement);
		   
	  	}

	  	public void setAchievementCount(String Achievement){
			 m_RvGooglePuls.setAchievementCount(Achievement);
			   
		  }
	   
	   public  boolean  isGooglePulsSignedIn()
	   {
	       return m_RvGooglePuls.isGooglePulsSignedIn();
	   }



	   public void setMyDBIdex(int mDBIdex){
		   m_RvGooglePuls.setMyDBIdex(mDBIdex);

	   }

	   public void setMemory(int mMemory_){
		   m_RvGooglePuls.setMemory(mMemory_);

	   }

	   public void SetUserLevel(int Level){
		   m_RvGooglePuls.SetUserLevel(Level);

	   }

	   public boolean NewInviteCheck(){
		   return m_RvGooglePuls.NewInviteCheck();
		   
	   }
	   
	   public void MultiPlayleaveRoom(){
		   m_RvGooglePuls.MultiPlayleaveRoom();
		   
	   }

	   public void HideProgress(){
		   m_RvGooglePuls.HideProgress();
	   }
}//end of Class
