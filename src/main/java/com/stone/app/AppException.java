/*
 * Acts as an uncaught-exception handler and also turns server result codes into on-screen
 * messages. When a thread dies, uncaughtException either drops the finalizer watchdog timeout,
 * logs a background-thread crash and passes it to the earlier default handler, or, on the main
 * thread, calls AppManager's finishAllActivity, shows a toast, logs and ends the process. Logging
 * goes through the instance handleException, which fills mLogInfo via getDeviceInfo and then has
 * saveCrashLogToFile write it with the stack traces. The static helpers show toasts using the
 * context stored by the constructor, so an instance must exist before they are called.
 */
package com.stone.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.caltedex.android.survey.R;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 异常处理
 */
public class AppException implements Thread.UncaughtExceptionHandler
{
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static AppException cauchExceptionHandler;
	/**
	 * Static but set by the constructor, so each new instance overwrites it; static helpers that
	 * read it throw NullPointerException until some instance has been built.
	 */
	private static Context mContext;
	/**
	 * Device details keyed by name, filled by getDeviceInfo and written as key=value lines into
	 * the log; entries persist between crashes and a later put with the same key replaces the
	 * value.
	 */
	private Map<String, String> mLogInfo = new HashMap<String, String>();
	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorMessage;
	/**
	 * The handler that was the default before this one, called for crashes on other threads.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public AppException(Context context)
	{
		this.mContext = context;
		// Records the default handler in effect at construction time, so registering this object
		// as the default afterwards keeps the earlier handler reachable for background-thread
		// crashes.
		this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * 获取APP异常崩溃处理对象
	 */
	public static AppException getInstance(Context context)
	{

		// Double-checked locking: the unlocked test skips the lock once the instance exists, and
		// the test inside the lock stops two racing first callers from each building one. Only the
		// call that builds the instance uses its context; later arguments are ignored.
		if (cauchExceptionHandler == null)
		{
			synchronized (AppException.class)
			{
				if (cauchExceptionHandler == null)
				{
					cauchExceptionHandler = new AppException(context);
				}
			}
		}
		return cauchExceptionHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		// A TimeoutException on the finalizer watchdog thread is dropped entirely: no log, no
		// toast, no delegation, and the process is not ended here.
		if (thread.getName().equals("FinalizerWatchdogDaemon") && ex instanceof TimeoutException)
		{
			return;
		}
		
		// Only crashes on the main thread show the toast; an exception on any other thread saves
		// the log file and goes on to the handler that was the default before this one.
		if (Looper.getMainLooper().getThread() != thread)
		{
		    handleException(ex);
		    if (mDefaultHandler != null)
		    {
		        mDefaultHandler.uncaughtException(thread, ex);
		    }
		    return;
		}
		
		// From here on the crash is on the main thread and the process is always ended with status
		// 1.
		AppManager.getInstance().finishAllActivity();

		// Shows the generic error toast; the two empty strings are not read by
		// handleExceptionSelf.
		AppException.handleExceptionSelf(mContext, "", "");

	     // System.exit does not return, so the log must be written before it; the flag does not
	     // change the outcome because both branches exit with status 1.
	     boolean isexception = handleException(ex);
	     if (!isexception)
	     {
	             System.exit(1);
	     } else
	     {
	    	 System.exit(1);
	         
	     }
	}

	/**
	 * 自定义错误处理, 收集错误信息并保存日志文件.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex)
	{
		// A null throwable is reported as not handled and nothing is logged.
		if (ex == null)
		{
			return false;
		}

		// Returns true whenever no exception escapes the two steps, even when saveCrashLogToFile
		// returned null because storage permission was missing or the write failed; false comes
		// only from a null throwable or an escaped exception.
		try
		{
			// 收集设备参数信息
			getDeviceInfo(mContext);
			// 保存日志文件
			String file = saveCrashLogToFile(ex);

			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void getDeviceInfo(Context ctx)
	{
		try
		{
			PackageManager pm = ctx.getPackageManager();
			// A NameNotFoundException for the app's own package jumps to the outer catch, so the
			// Build fields are skipped as well.
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null)
			{
				// A missing versionName is stored as the text null, so the log line still reads
				// versionName=null.
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				mLogInfo.put("versionName", versionName);
				mLogInfo.put("versionCode", versionCode);
			}
			try
			{
				Field[] fields = Build.class.getDeclaredFields();
				for (Field field : fields)
				{
					try
					{
						field.setAccessible(true);
						// For static Build fields the object argument is ignored; for an instance
						// field the String is not a Build, so IllegalArgumentException is printed
						// and that field skipped. A field whose value is null makes toString throw
						// NullPointerException, which none of these catches take, so it reaches
						// handleException and makes it return false.
						mLogInfo.put(field.getName(), field.get("").toString());
					} catch (IllegalArgumentException e)
					{
						e.printStackTrace();
					} catch (IllegalAccessException e)
					{
						e.printStackTrace();
					}
				}
			} catch (SecurityException e)
			{
				e.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件路径
	 */
	private String saveCrashLogToFile(Throwable ex)
	{
		String strPath = null;
		try
		{
			// Without storage permission nothing is written and the method returns null.
			boolean isPermissionstorage = PermissionsUtil.hasPermissionStorage(ApplicationStone.getInstance());
			if (isPermissionstorage)
		{
			StringBuffer sb = new StringBuffer();
			// HashMap iteration order is unspecified, so the key=value lines appear in no fixed
			// order.
			for (Map.Entry<String, String> entry : mLogInfo.entrySet())
			{
				String key = entry.getKey();
				String value = entry.getValue();
				sb.append(key + "=" + value + "\r\n");
			}

			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			// The trace goes to the in-memory writer for the file and also to standard error.
			ex.printStackTrace(printWriter);
			ex.printStackTrace();
			Throwable cause = ex.getCause();
			// Walks the cause chain, adding each cause's own trace followed by a CRLF.
			while (cause != null)
			{
				cause.printStackTrace(printWriter);
				printWriter.append("\r\n");
				cause = cause.getCause();
			}
			printWriter.close();
			String result = writer.toString();
			sb.append(result);
			// Timestamp is 14 digits down to the second, giving CrashLog_ plus those digits plus
			// .txt, so two crashes within one second map to the same file name.
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String fileNameString = "CrashLog_" + time + ".txt";

			try
			{
				strPath = ApplicationStone.getInstance().getAppCrashLogPath() + fileNameString;
				// An existing file of that name is passed to GCFileUtils.writeFileSdcardFile with
				// three newlines before the new text; otherwise a fresh file is created here.
				if (GCFileUtils.isFileExist(strPath))
				{
					GCFileUtils.writeFileSdcardFile(strPath, "\n\n\n" + sb.toString());
				} else
				{
					FileOutputStream fos = null;
					fos = new FileOutputStream(strPath);
					// getBytes encodes with the platform default charset.
					fos.write(sb.toString().getBytes());
					fos.close();
				}

				// The path is returned only after a write without exception; an IOException is
				// printed and the method falls through to return null.
				return strPath;
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public void setExCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setExMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public static boolean handleException(Context mContext, String response, String errMsg)
	{
		boolean intercepted = false;
		// Returns true only when no network is available; with a network it shows the generic
		// toast and returns false.
		if (!(GCNetworkUtils.isNetworkAvailable(mContext)))
		{
			AppException.handleExceptionNetworkNo(mContext);
			intercepted = true;
		} else
		{
			AppException.handleExceptionSelf(mContext, response, errMsg);
		}
		return intercepted;
	}

	private static void handleExceptionNetworkNo(Context mContext)
	{
		// Network state is checked again, so if it came back between the two checks no toast
		// appears while the caller still gets true.
		if (!(GCNetworkUtils.isNetworkAvailable(mContext)))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.app_exception_connect_no));
		}
	}

	private static void handleExceptionSelf(Context mContext, String response, String errMsg)
	{
		// response and errMsg are ignored; the toast is always the same generic text.
		GCToastUtils.showToastPublic(mContext.getString(R.string.app_exception_self));
	}

	public static boolean handleAccountException(Context context, PublicResponseJSON response)
	{
		// Copies return code, message and business data into a PublicResponse so both response
		// types go through one code table.
		PublicResponse rs = new PublicResponse();
		rs.setCode(response.getRtnCode());
		rs.setMsg(response.getMsg());
		rs.setRs(response.getBizData());
		
		return AppException.handleAccountException(context, rs);
	}
	
	public static boolean handleAccountException(Context context, PublicResponse rs)
	{
		// Codes are compared as whole strings ignoring case, so 0201002 does not match 201002, and
		// a null code throws NullPointerException at this first comparison. Branches are tested in
		// order and the first match wins. The method returns true on every path, the success codes
		// 0 and 0000 included, so the return value does not tell success from error.
		if(rs.getCode().equalsIgnoreCase("0") || rs.getCode().equalsIgnoreCase("0000")) 
		{
			return true;
		} else if (rs.getCode().equalsIgnoreCase("415"))
		{
			// Most branches read their string from the static mContext rather than the context
			// argument.
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_notenough));
		} else if (rs.getCode().equalsIgnoreCase("416"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_freezing));
		} else if (rs.getCode().equalsIgnoreCase("417"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_overlimit));			
		} else if (rs.getCode().equalsIgnoreCase("1005"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
		}  else if (rs.getCode().equalsIgnoreCase("2006"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_exist));
		} else if (rs.getCode().equalsIgnoreCase("10002"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_old_error));
		} else if (rs.getCode().equalsIgnoreCase("10003"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_error));
		} else if (rs.getCode().equalsIgnoreCase("20003"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
		} else if (rs.getCode().equalsIgnoreCase("680001"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_unknown_error));
		} else if (rs.getCode().equalsIgnoreCase("680002"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_system_directory_create_error));
		}  else if (rs.getCode().equalsIgnoreCase("680003"))
		{
			// Builds the dialog on the passed context with the server message formatted into the
			// content string; both button listeners do nothing, so the dialog only closes.
			new MikyouCommonDialog(context, context.getString(R.string.account_login_device_count_error_title), String.format(context.getString(R.string.account_login_device_count_error_content), rs.getMsg()), context.getString(R.string.know), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
			{
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which)
				{
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which)
				{
				}
			}).showDialog();
		} else if (rs.getCode().equalsIgnoreCase("680004"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
		} else if (rs.getCode().equalsIgnoreCase("680005"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_edit_icon_failed));
		} else if (rs.getCode().equalsIgnoreCase("680006"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_old_error));
		} else if (rs.getCode().equalsIgnoreCase("680007"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_error));
		} else if (rs.getCode().equalsIgnoreCase("680008"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_error));
		} else if (rs.getCode().equalsIgnoreCase("680009"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_exist));
		} else if (rs.getCode().equalsIgnoreCase("680010"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_exist));			
		} else if (rs.getCode().equalsIgnoreCase("680012"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_hint));
		} else if (rs.getCode().equalsIgnoreCase("680013"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_error));
		}  else if (rs.getCode().equalsIgnoreCase("680014"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
		} else if (rs.getCode().equalsIgnoreCase("680015"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_hint));
		} else if (rs.getCode().equalsIgnoreCase("680016"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_error));
		} else if (rs.getCode().equalsIgnoreCase("680017"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_hint));
		} else if (rs.getCode().equalsIgnoreCase("680018"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_hint));
		} else if (rs.getCode().equalsIgnoreCase("680020"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_user_blocked));
		} else if (rs.getCode().equalsIgnoreCase("680021"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_inactive_error));
		} else if (rs.getCode().equalsIgnoreCase("680023"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_error));
		} else if (rs.getCode().equalsIgnoreCase("680024"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_failed));
		} else if (rs.getCode().equalsIgnoreCase("680025"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_hint));
		} else if (rs.getCode().equalsIgnoreCase("680026"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_error2));
		} else if (rs.getCode().equalsIgnoreCase("680027"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_send_register_success_email));
		} else if (rs.getCode().equalsIgnoreCase("680028"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_error));
		} else if (rs.getCode().equalsIgnoreCase("680029"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
		} else if (rs.getCode().equalsIgnoreCase("680030"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error30));
		} else if (rs.getCode().equalsIgnoreCase("680031"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error31));
		} else if (rs.getCode().equalsIgnoreCase("680032"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
		} else if (rs.getCode().equalsIgnoreCase("680033"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error));
		} else if (rs.getCode().equalsIgnoreCase("680034"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_exist));
		} else if (rs.getCode().equalsIgnoreCase("680036"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error9));
		} else if (rs.getCode().equalsIgnoreCase("680305"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.nodata_public));
		}  else if (rs.getCode().equalsIgnoreCase("680502"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_error_format));
		} else if (rs.getCode().equalsIgnoreCase("680503"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_error_sync));
		}  else if (rs.getCode().equalsIgnoreCase("680504"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_error_empty));
		} else if (rs.getCode().equalsIgnoreCase("680604"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error4));
		} else if (rs.getCode().equalsIgnoreCase("680605"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error6));
		}   else if (rs.getCode().equalsIgnoreCase("680704"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error704));
		} else if (rs.getCode().equalsIgnoreCase("680705"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error705));
		} else if (rs.getCode().equalsIgnoreCase("680706"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error706));
		} else if (rs.getCode().equalsIgnoreCase("680707"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error707));
		} else if (rs.getCode().equalsIgnoreCase("680708"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_exchange_error708));
		} 
		else if (rs.getCode().equalsIgnoreCase("680613"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error8));
		}else if (rs.getCode().equalsIgnoreCase("680614"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_time_error32));
		}
		else if (rs.getCode().equalsIgnoreCase("0201002"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
		}  else if (rs.getCode().equalsIgnoreCase("0201003"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
		} else if (rs.getCode().equalsIgnoreCase("0201004"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
		} else if (rs.getCode().equalsIgnoreCase("0201005"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201005));
		} else if (rs.getCode().equalsIgnoreCase("0201006"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201006)); 
		} else if (rs.getCode().equalsIgnoreCase("0201008"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201008));
		}  else if (rs.getCode().equalsIgnoreCase("0201009"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_savefailed));
		} else if (rs.getCode().equalsIgnoreCase("0201010"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadfailed));
		}  else if (rs.getCode().equalsIgnoreCase("0201011"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadfailed));
		} else if (rs.getCode().equalsIgnoreCase("0201012"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_downloadfailed));
		}  else if (rs.getCode().equalsIgnoreCase("0201013"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
		} else if (rs.getCode().equalsIgnoreCase("0201014"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
		}  else if (rs.getCode().equalsIgnoreCase("0201015"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_fileexist));
		} else if (rs.getCode().equalsIgnoreCase("0201016"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.note_share_error_0201003));
		} else if (rs.getCode().equalsIgnoreCase("0201017"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_notenough));
		} 
		else if (rs.getCode().equalsIgnoreCase("680712"))
		{
			// From here to 680041, every branch except 680716 reads its string from the context
			// argument.
			GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
		} else if (rs.getCode().equalsIgnoreCase("680713"))
		{
			GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
		} else if (rs.getCode().equalsIgnoreCase("680714"))
		{
			GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
		} else if (rs.getCode().equalsIgnoreCase("680715"))
		{
			GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
		} else if (rs.getCode().equalsIgnoreCase("680716"))
		{
			GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_bind_new_error2));
		} else if (rs.getCode().equalsIgnoreCase("680718"))
		{
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_exchange_error718));
		}  else if (rs.getCode().equalsIgnoreCase("680039"))
		{
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_logout_fail));
		}   else if (rs.getCode().equalsIgnoreCase("680040"))
		{
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_code_error));
		} else if (rs.getCode().equalsIgnoreCase("680041"))
		{
			GCToastUtils.showToastPublic(context.getString(R.string.account_user_code_timeout));
		}  else if (rs.getCode().equalsIgnoreCase("680000"))
		{
			// Shows a titled dialog with an empty message and an OK button whose listeners do
			// nothing.
			new MikyouCommonDialog(context, context.getString(R.string.cad_cmd_note_version_title0), "", context.getString(R.string.ok), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
			{
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which)
				{
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which)
				{
				}
			}).showDialog();
		}  
		else
		{
			// Unknown codes show the code followed directly by the generic error text, so code 999
			// gives 999 and then that text with no separator.
			GCToastUtils.showToastPublic(rs.getCode() + mContext.getString(R.string.toast_error));
		}
		return true;
	}
	
}
