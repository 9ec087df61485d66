package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import britenex.buddha.config.Config;
import britenex.buddha.interf.PackageJudge;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * <p>
 * 判断当前的包名
 *
 */


public class PackageJudgeUtil {
	private PackageJudge packageJudge;

	/**
	 * Blocks creating an instance without arguments. Use the two-argument constructor or the
	 * static helpers.
	 */
	private PackageJudgeUtil() {
	}

	/**
	 * @param packageJudge 用于跳转
	 */

	public PackageJudgeUtil(Context mContext, PackageJudge packageJudge) {
		this.packageJudge = packageJudge;
		// The callback runs synchronously inside the constructor, at most once. A null callback
		// skips the lookup. A package with no case, such as "aofo.seagdrs", "aofo.seafj" or
		// "aofo.zhchan", triggers no callback.
		if (packageJudge != null) {
			String packageName = mContext.getPackageName();
			switch (packageName) {
				case "buddha.sqy":
					packageJudge.onSqy();
					break;
				case "britenex.buddha":
					packageJudge.onMainApp();
					break;
				case "aofo.fj":
					packageJudge.onFj();
					break;
				case "aofo.fjyy":
					packageJudge.onFjyy();
					break;
				case "aofo.baifo":
					packageJudge.onBaifo();
					break;
				case "aofo.wnl":
					packageJudge.onWnl();
					break;
				case "aofo.zhc":
					packageJudge.onZhc();
					break;
				case "aofo.kyzhc":
					packageJudge.onKyzhc();
					break;
			}
		}
	}

	/**
	 * 包名为 "buddha.sqy"
	 */
	public static boolean isSqyPackage(Context context) {
		return "buddha.sqy".equals(context.getPackageName());
	}

	/**
	 * 包名为 "britenex.buddha"
	 */
	public static boolean isMainPackage(Context context) {
		return "britenex.buddha".equals(context.getPackageName());
	}

	/**
	 * 包名为 "aofo.seagdrs"
	 */
	public static boolean isSeagdrsPackage(Context context) {
		return "aofo.seagdrs".equals(context.getPackageName());
	}


	/**
	 * 包名为 "aofo.seafj"
	 */
	public static boolean isSeafjPackage(Context context) {
		return "aofo.seafj".equals(context.getPackageName());
	}


	/**
	 * 包名为 "aofo.fj"
	 */
	public static boolean isFjPackage(Context context) {
		return "aofo.fj".equals(context.getPackageName());
	}


	/**
	 * 包名为 "aofo.baifo"
	 */
	public static boolean isBaifoPackage(Context context) {
		return "aofo.baifo".equals(context.getPackageName());
	}


	/**
	 * 包名为 "aofo.fjyy"
	 */
	public static boolean isFjyyPackage(Context context) {
		return "aofo.fjyy".equals(context.getPackageName());
	}

	/**
	 * 包名为 "aofo.wnl"
	 */
	public static boolean isWnlPackage(Context context) {
		return "aofo.wnl".equals(context.getPackageName());
	}

	/**
	 * 包名为 "aofo.zhc"
	 */
	public static boolean isZhcPackage(Context context) {
		return "aofo.zhc".equals(context.getPackageName());
	}


	/**
	 * 包名为 "aofo.zhchan"
	 */
	public static boolean isZhchanPackage(Context context) {
		return "aofo.zhchan".equals(context.getPackageName());
	}

	/**
	 * 跳转到 市场 指定 面包名
	 *
	 * @param packageName 指定的包名(为null则弹出所有的应用市场)
	 */
	public static void openMarket(Context mContext, String mAddress, String packageName) {
		try {
			// A null or empty address does nothing. A non-empty packageName limits the link to
			// that market app; otherwise the system may offer every app that handles market links.
			// NEW_TASK allows starting from a non-Activity context. Any failure, such as no app
			// handling the link, is caught and only printed.
			if (!TextUtils.isEmpty(mAddress)) {
				Uri uri = Uri.parse("market://details?id=" + mAddress);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(packageName))
					intent.setPackage(packageName);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		} catch (Exception pEx) {
			ThrowableExtension.printStackTrace(pEx);

		}
	}

	/**
	 * @return 返回的不同的Id用于IM系统的区分
	 * IM的APP
	 * 201 <"buddha.sqy",
	 * 100 <"britenex.buddha",
	 * 101 <"aofo.fjyy",
	 * 102 <"aofo.fj",
	 * 103 <"aofo.wnl",
	 * 104 <"aofo.baifo",
	 * 301 <"aofo.zhc",
	 * 302 <"aofo.kyzhc",
	 * 其他包名返回 100
	 * <p>
	 * 501测试APP
	 */
	public static String getPackageCode(Context mContext) {
		// The test flag takes priority: when Config.useProductionImId is false, every package gets
		// "501". Otherwise unlisted packages keep the default "100", the same code as
		// "britenex.buddha".
		String result = "100";
		if (!Config.useProductionImId) {//测试app
			result = "501";
			return result;
		}

		String packageName = mContext.getPackageName();
		switch (packageName) {
			case "buddha.sqy":
				result = "201";
				break;
			case "britenex.buddha":
				result = "100";
				break;
			case "aofo.fj":
				result = "102";
				break;
			case "aofo.fjyy":
				result = "101";
				break;
			case "aofo.baifo":
				result = "104";
				break;
			case "aofo.wnl":
				result = "103";
				break;
			case "aofo.zhc":
				result = "301";
				break;
			case "aofo.kyzhc":
				result = "302";
				break;
		}

		return result;
	}
}
