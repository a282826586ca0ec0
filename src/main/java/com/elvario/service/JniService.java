/*
 * Bridges calls from the native game layer to Android services: analytics (Umeng, Facebook and
 * Firebase loggers), the ad SDK, Google Play services through GPService, vibration and locale
 * lookup. Every method reads the static activity field, so initWithActivity must run before any
 * other call. Most methods post their work to the UI thread with runOnUiThread. Results for the
 * engine go back through the native methods, posted to the GL thread where they are called from
 * here. A purchase flows through static state: toPay stores payId, and paySucJni later uses it to
 * look up the price.
 */
package com.elvario.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.facebook.appevents.AppEventsConstants;
import com.elvario.ad.HippoAdSdk;
import com.hippogames.ballhits.AppActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Locale;

public class JniService {
	private static boolean isShowExit = false;
	/**
	 * Holds the literal text "null" until something assigns it; queryDeviceToken returns it
	 * unchanged.
	 */
	public static String deviceToken = "null";
	
	/**
	 * activity and at point to the same object once initWithActivity runs; until then every bridge
	 * method that uses activity throws NullPointerException.
	 */
	public static AppActivity activity;
	public static Activity at;
	private static JniService jniService;
	/**
	 * The product index from the latest toPay call; paySucJni reads it later, so a second toPay
	 * before the first purchase finishes changes which price is reported.
	 */
	private static int payId;
	/**
	 * payPrice, iapId and coins are parallel arrays from comma-separated properties, indexed from
	 * 1 by payId, so payId 1 maps to entry 0.
	 */
	public static String[] payPrice;
	public static String[] iapId;
	public static String[] coins;
	/**
	 * Lazy and unsynchronized; none of the static methods here use the instance.
	 */
	public static JniService getInstance() {
		if (jniService == null) {
			jniService = new JniService();
		}
		return jniService;
	}

	public static void initWithActivity(AppActivity activity) {
		JniService.activity = activity;
		JniService.at = activity;
		

		// A property such as "0.99,1.99" splits into two entries; the split leaves the strings
		// untrimmed.
		payPrice = PropertyService.getInstance().getPropertie("pay_price").split(",");
		iapId = PropertyService.getInstance().getPropertie("iapID").split(",");
		coins = PropertyService.getInstance().getPropertie("coins").split(",");
	}
	public static void initService()
	{
		
	}
	/**
	 * Both the case 1 and default branches only break, so the posted runnable does nothing for any
	 * shareType.
	 */
	public static void share(final int shareType ,final String title, final String content ,final String url) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				switch (shareType) {
				case 1: {
					break;
				}
				default:
					break;
				}
			}
		});
	}
	public static void login()
	{
		
	}
	public static void logout()
	{
		
	}
	/**
	 * Posts to the GL thread so the native shareSuccess callback runs on the engine's thread
	 * rather than the caller's.
	 */
	public static void pushSuccess() {

		activity.runOnGLThread(new Runnable() {
			// The runnable that will be ran on the Cocos2Dx thread

			public void run() {
				JniService.shareSuccess();
			}

		});
	}

	public static void pushFail() {

		activity.runOnGLThread(new Runnable() {
			// The runnable that will be ran on the Cocos2Dx thread

			public void run() {

				JniService.shareFail();
			}

		});

	}
	/**
	 * Logs event 10000 with no parameters before GPService starts the purchase, both on the UI
	 * thread.
	 */
	public static void toPay(int payId)
	{
		JniService.payId = payId;
		activity.runOnUiThread(new Runnable() {
			public void run() {
					JniService.onEventNew(10000, "");
					GPService.getInstance().onPay(JniService.payId);
			}
		});		
	}


	public static native void shareSuccess();
	public static native void shareFail();
	public static native String signData(Context context);
	/**
	 * Reports the process end to Umeng first, then finishes the activity and terminates the
	 * process with exit code 0.
	 */
	public static void exitGame()
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				MobclickAgent.onKillProcess(activity);
				
				activity.finish();
				System.exit(0);
			}
		});	
		
	}
	public static void httpUrl(String url)
	{
		
	}

	/**
	 * An empty num drops the event before logging. type picks the handler: 0 uses id for level
	 * events, 1 records coin gain, 2 a bonus, 3 coin spending, 4 only logs and 5 sets the player
	 * level. Any other type does nothing. Parse failures are caught and printed, so a non-numeric
	 * num loses the event silently.
	 */
	public static void onEvent(final int id,final String num,final int type )

	{  
		if("".equals(num)) return;
		Log.e("onEvent", id+" value:"+num+"-- type:"+type);
		activity.runOnUiThread(new Runnable() {       
	        @Override       
	        public void run() {  
	            try       
	            {
	            	if(type==0)
	            	{
	            		switch(id)
		            	{
		            	
		            		// Ids 1003, 1004 and 1005 each send the same achieved-level event to
		            		// Facebook with fb_level set to num. Firebase gets "GA" plus the id,
		            		// for example "GA1004". Other ids under type 0 are ignored.
		            		case 1003:{ 		// 开始关卡
		            			
		            			UMGameAgent.startLevel(num);// 关卡名称
		            	        Bundle params = new Bundle();
		            			params.putString("fb_level", num);
		 						activity.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
		 						activity.getFirebaseLogger().logEvent("GA" + id, params);
		            	        
		            		}
		            		
			            	break;
			            	case 1004:		// 关卡失败
			            	{
			            		UMGameAgent.failLevel(num);// 关卡名称
			            		Bundle params = new Bundle();
		            			params.putString("fb_level", num);
		            			activity.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
		            			activity.getFirebaseLogger().logEvent("GA" + id, params);
		            	       
			            	}break;
			            	case 1005:		//完成任务
			            	{
			            		UMGameAgent.finishLevel(num);// 关卡名称
			            		Bundle params = new Bundle();
		            			params.putString("fb_level", num);
		            			activity.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
		            			activity.getFirebaseLogger().logEvent("GA" + id, params);
		            	        
			            	}break;
		            	}
	            	}else if(type==1)//虚拟币获得
	            	{
	            		
	            		Log.e("虚拟币获得", "id="+id+" --- num="+num);
	            		// num "50" becomes 50.0 and is recorded with id as the first argument and
	            		// a fixed 2 as the last.
	            		UMGameAgent.pay(id,Double.parseDouble(num), 2);
	            	}else if(type == 2)//额外奖励
	            	{
	            		Log.e("额外奖励", "id="+id+" --- num="+num);
	            		UMGameAgent.bonus(Double.parseDouble(num),id);
	            	}else if(type == 3 )//虚拟币消耗
	            	{
	            		Log.e("虚拟币消耗","id="+id+" --- num="+num);
	            		UMGameAgent.buy(""+id,1,Double.parseDouble(num));
	            	}else if(type == 4)//道具购买
	            	{
	            		Log.e("道具购买","id="+id+" --- num="+num);
	            	}else if( type == 5)//当前等级
	            	{
	            		
	            		// Needs an integer string; "3.5" throws NumberFormatException, which the
	            		// catch below absorbs.
	            		UMGameAgent.setPlayerLevel(Integer.parseInt(num));
	            	}
	           }catch(Exception e){e.printStackTrace();}  
	       }
	   });
		
	}
	/**
	 * Sends one event to three sinks. Umeng and Facebook get the id as text, and Firebase gets
	 * "GA" plus the id. Example: id 7 with "mode,hard" yields "7", "7" and "GA7", each with
	 * mode=hard.
	 */
	public static void onEventNew(final int id, final String value)
	{
		Log.e("onEventNew", id+" value:"+value);
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 Bundle params = new Bundle();
	        	 HashMap<String, String> map = new HashMap<String, String>();
				 // value holds up to two pairs, "k1,v1,k2,v2". An empty value splits to {""}, so
				 // no pair is added and the event goes out with empty params. A key keeps an empty
				 // value ("k1,"); a key with no comma after it is not added.
				 String[] keyValue = value.split(",", -1);
				if(keyValue.length>=2 && !keyValue[0].isEmpty())
				{
					map.put(keyValue[0], keyValue[1]);
					params.putString(keyValue[0], keyValue[1]);
				}
				// Only the first two pairs count: "a,1,b,2,c,3" adds a and b and drops c.
				if(keyValue.length>=4)
				{
					if(!keyValue[2].isEmpty())
					{
						map.put(keyValue[2], keyValue[3]);
						params.putString(keyValue[2], keyValue[3]);
					}
				}
				UMGameAgent.onEvent(activity, id+"", map);
				activity.getFacebookLogger().logEvent(""+id, params);
				activity.getFirebaseLogger().logEvent("GA" + id, params);
				
	         }
	     });
		
	}
	/**
	 * Parses value exactly as onEventNew does, but sends only to Umeng, passing id2 as the event's
	 * numeric value.
	 */
	public static void onEventNewValue(final int id, final int id2, final String value ) 
	{
		
		Log.e("onEventNewValue", id+"value:"+value);
		activity.runOnUiThread(new Runnable() {           
	         @Override       
	         public void run() {    
	        	 HashMap<String, String> map = new HashMap<String, String>();
				 String[] keyValue = value.split(",", -1);
					if(keyValue.length>=2 && !keyValue[0].isEmpty())
					{
						map.put(keyValue[0], keyValue[1]);
					}
					if(keyValue.length>=4)
					{
						if(!keyValue[2].isEmpty())
						{
							map.put(keyValue[2], keyValue[3]);
						}
					}
					MobclickAgent.onEventValue(activity, id+"", map, id2);
	         }
	     });
	}
	/**
	 * Unlike onPageStart and onPageEnd below, this runs on the caller's thread rather than posting
	 * to the UI thread.
	 */
	public static void onUMPage(final boolean start,final String page)
	{
		if(start)
			MobclickAgent.onPageStart(page);
		else
			MobclickAgent.onPageEnd(page);
	}
	/**
	 * Logs event 10001, then queues the native paySuccess on the GL thread and the Umeng pay
	 * record on the UI thread. These run on different threads, so their relative order is not
	 * fixed.
	 */
	public static void paySucJni() 
	{
		JniService.onEventNew(10001, "");
		activity.runOnGLThread(new Runnable() {              
	         @Override      
	         public void run() {
	        	  JniService.paySuccess();			 
	         }
	     });
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// payId 2 reads payPrice[1]; the string is parsed as a double and recorded with
				// the fixed arguments 1 and 21.
				UMGameAgent.pay(Double.parseDouble(payPrice[payId-1]), 1, 21);
			}
		});
	}
	public static native void paySuccess();
	public static native void payFail();	
	public static void moreGame()
	{
		
	}
	/**
	 * Posts to the UI thread; Vibrate itself runs on whatever thread calls it.
	 */
	public static void vibrate(final int holdTime) {
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	         Vibrate(holdTime);
	         }
	     });
	}
	public static void Vibrate(int holdTime)
	{
		Vibrator vibrator =(Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The null check skips vibration when the system returns no vibrator service; holdTime is
		// in milliseconds.
		if(vibrator != null)
		{
			vibrator.vibrate(holdTime);
		}
	}
	/**
	 * Types 1 and 2 both show the banner, 3 calls showIns and 4 calls showRewardVideo; any other
	 * type does nothing.
	 */
	public static void showAD(final int type ,String placement)
	{
		
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	 			if(type == 1|| type == 2)
	 			{
	 				HippoAdSdk.getInstance().showBanner();
	 			}else if(type == 3)
	 			{
	 				HippoAdSdk.getInstance().showIns();
	 			}else if(type == 4)
	 			{
	 				HippoAdSdk.getInstance().showRewardVideo();
	 			}
	         }
	     });
	}
	/**
	 * Only types 1 and 2 do anything, hiding the banner; closing other ad types is a no-op here.
	 */
	public static void closeAD(final int type )
	{
		
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	 			if(type == 1 || type ==2 )
	 			{
	 				HippoAdSdk.getInstance().hideBanner();
	 			}
	         }
	     });
	}
	
	public static void noticeCloseLogo() {
		
		activity.runOnUiThread(new Runnable() {
	         @Override      
	         public void run() {
	        	 activity.closeLogo();			
	         }
	     });
	}
	
	/**
	 * Returns a constant 1, independent of the installed package's version.
	 */
	public static int getVersionCode()
	{
		return 1;
	}
	
	public static void launchFacebookEvaluate( )
	{
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	         }
	     });
	}
	
	public static void rate( )
	{	
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 GPService.getInstance().launchMarket();
	         }
	     });

	}
	public static void queryInventory( )
	{	
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 GPService.getInstance().queryInventory();
	         }
	     });

	}
	
	public static void signInSilently( )
	{	
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 activity.signInSilently();
	         }
	     });
	}
	
	
	public static void openGoogleAchievement( ) 
	{	
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 GPService.getInstance().showAchievements();
	         }
	     });

	}
	public static void unlockAchievement(final int rType)
	{
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 GPService.getInstance().googleAcheievementUnlock(rType);
	         }
	     });
	}
	public static void onPageStart(final String startPage) 
	{
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 MobclickAgent.onPageStart(startPage);
	         }
	     });

	}
	
	public static void onPageEnd(final String endPage) 
	{
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 MobclickAgent.onPageEnd(endPage);
	         }
	     });

	}
	
	public static void openGPLeaderboards()
	{
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 GPService.getInstance().openLeaderboards();
	         }
	     });

	}
	public static void submitScoreToGP(final int rType, final int rScore)
	{
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
	        	 GPService.getInstance().submitScore(rType, rScore);
	         }
	     });
		
	}
	public static native void postScoreByGPSocre(int rType,int rScore);
	
	public static native void loginSuccess();

	public static native void loginFail();
	
	
	/**
	 * Only asks the ad SDK through isHaveVideo and returns nothing to the caller.
	 */
	public static void isTodayVideoOver()
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				HippoAdSdk.getInstance().isHaveVideo();
			}
		});
	}
	public static native void onVideoAdReward(int type,int count,String id);
	public static native void isHaveVideo(boolean isHave);
	public static native void initServiceEnd();
	/**
	 * Triggers the same inventory query as queryInventory.
	 */
	public static void checkGiftBuy() {
		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
		 		GPService.getInstance().queryInventory();
	         }
	     });
		
	}
	public static native void isGiftBuy();
	public static native void sendDeviceToken(String deviceToken);
	public static native void sendFacebookUserData(String deviceToken);
	public static native void sendPushData(String pushData);
	public static native void sendLocalLanguage(int isChinese);// 0 english  1 china
	public static native void httpResponseMsg(String responseMsg);
	public static native void sendSkuDetails(String skuDetails);
	/**
	 * Reads the UMENG_CHANNEL meta-data entry. If the lookup throws, including when the app
	 * declares no meta-data, the caller gets the text "null".
	 */
	public static String queryChannelId()
	{
		String channelId="null";
		try {
            ApplicationInfo appInfo= activity.getPackageManager()
                  .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
          		channelId =appInfo.metaData.getString("UMENG_CHANNEL");

        } catch (Exception e) {
            // Only fills in the stack trace without printing it, so the failure leaves no log.
            e.fillInStackTrace();
        }
		return channelId;
	}
	public static String queryDeviceToken()
	{
		return deviceToken;
	}

	// Remote config value for the key, "0" when it is empty
	public static String getRemoteConfigStringValue(String key)
	{
		String value = activity.getFirebaseRemoteConfig().getString(key);
		return "".equals(value) ? "0" : value;
	}

	public static String getMyDeviceId()
	{
		return AppActivity.devideId;
	}
	
	/**
	 * The first locale of the configuration is used from Android N on, and the single locale field
	 * before that. "en" maps to 0 and "zh" to 1; any other language also sends 0.
	 */
	public static void getLocalLanguage()
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Locale locale;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
					locale = activity.getResources().getConfiguration().getLocales().get(0);
				} else {
					locale = activity.getResources().getConfiguration().locale;
				}

				String language = locale.getLanguage();        // 语言
				int langinit = 0;
				if (language.equals("en"))
					langinit = 0;
				else if (language.equals("zh"))
					langinit = 1;

				sendLocalLanguage(langinit);
			}
		});
	}


	/**
	 * Sets the shared AppActivity.noAds flag on the UI thread; nothing here resets it.
	 */
	public static void noAds(){

		activity.runOnUiThread(new Runnable() {          
	         @Override      
	         public void run() {
				 AppActivity.noAds = true;
	         }
	     });
	}
}
