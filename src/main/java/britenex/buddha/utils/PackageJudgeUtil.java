package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import britenex.buddha.config.Config;
import britenex.buddha.interf.PackageJudge;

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
			pEx.printStackTrace();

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

	/*
	 * Versions: which bottom tabs MainActivity shows. Tab 1 (home), tab 3 (practice) and tab 5
	 * (me) are fixed; the version picks tab 2 and tab 4:
	 *   STUDY           - study + dynamics (aofo.fj, aofo.fjyy, aofo.wnl: the packages that have no
	 *                     temple tab and open the temple-activity list directly, see SchemaUtil 7)
	 *   TEMPLE          - temple + dynamics (britenex.buddha, aofo.baifo)
	 *   TEMPLE_DYNAMIC  - temple + dynamics (buddha.sqy, aofo.zhc, aofo.kyzhc)
	 *   CENTER          - see-and-hear + dynamics, no practice tab (aofo.zhchan)
	 *   TRADITIONAL     - temple + news, traditional Chinese (aofo.seagdrs)
	 *   SEA             - temple + news, overseas (aofo.seafj)
	 *   PRACTICE, DYNAMIC, CHAT - layouts no package of this product uses
	 */
	static final int VERSION_STUDY = 1;
	static final int VERSION_TEMPLE = 2;
	static final int VERSION_TEMPLE_DYNAMIC = 3;
	static final int VERSION_CENTER = 4;
	static final int VERSION_TRADITIONAL = 5;
	static final int VERSION_SEA = 6;
	static final int VERSION_PRACTICE = 7;
	static final int VERSION_DYNAMIC = 8;
	static final int VERSION_CHAT = 9;

	static int getVersion(Context context) {
		switch (context.getPackageName()) {
			case "aofo.fj":
			case "aofo.fjyy":
			case "aofo.wnl":
				return VERSION_STUDY;
			case "britenex.buddha":
			case "aofo.baifo":
				return VERSION_TEMPLE;
			case "buddha.sqy":
			case "aofo.zhc":
			case "aofo.kyzhc":
				return VERSION_TEMPLE_DYNAMIC;
			case "aofo.zhchan":
				return VERSION_CENTER;
			case "aofo.seagdrs":
				return VERSION_TRADITIONAL;
			case "aofo.seafj":
				return VERSION_SEA;
			default:
				return 0;
		}
	}

	public static boolean isStudyVersion(Context context) {
		return getVersion(context) == VERSION_STUDY;
	}

	public static boolean isTempleVersion(Context context) {
		return getVersion(context) == VERSION_TEMPLE;
	}

	public static boolean isTempleDynamicVersion(Context context) {
		return getVersion(context) == VERSION_TEMPLE_DYNAMIC;
	}

	public static boolean isCenterVersion(Context context) {
		return getVersion(context) == VERSION_CENTER;
	}

	public static boolean isTraditionalVersion(Context context) {
		return getVersion(context) == VERSION_TRADITIONAL;
	}

	public static boolean isSeaVersion(Context context) {
		return getVersion(context) == VERSION_SEA;
	}

	public static boolean isPracticeVersion(Context context) {
		return getVersion(context) == VERSION_PRACTICE;
	}

	public static boolean isDynamicVersion(Context context) {
		return getVersion(context) == VERSION_DYNAMIC;
	}

	public static boolean isChatVersion(Context context) {
		return getVersion(context) == VERSION_CHAT;
	}

	/**
	 * The practice page needs its own back button where it is not a bottom tab (the versions that
	 * hide tab 3).
	 */
	public static boolean isShowBack(Context context) {
		return isCenterVersion(context) || isDynamicVersion(context) || isChatVersion(context);
	}

	/**
	 * The temple page is opened as a screen of its own (with a back button) in the packages that
	 * have no temple tab: Fj and Fjyy ...
	 */
	public static boolean isHostedPackage(Context context) {
		return isFjPackage(context) || isFjyyPackage(context);
	}

	/**
	 * ... and Wnl.
	 */
	public static boolean isEmbeddedPackage(Context context) {
		return isWnlPackage(context);
	}

	/**
	 * Overseas packages leave out work lessons, the Zen centre and the release pool.
	 */
	public static boolean isRestrictedPackage(Context context) {
		return isSeagdrsPackage(context) || isSeafjPackage(context);
	}

	/**
	 * Zhc is the package without paid items (no donation entry, see DonationChooseDialog and
	 * SchemaUtil): tributes there are not charged and the donation tip is not shown.
	 */
	public static boolean isPayDisabled(Context context) {
		return isZhcPackage(context);
	}

	public static boolean isPayHidden(Context context) {
		return isZhcPackage(context);
	}

	/**
	 * Every package but Sqy posts wishes to the channel API (Wish.PostV2 with the market channel).
	 */
	public static boolean useChannelApi(Context context) {
		return !isSqyPackage(context);
	}

	/**
	 * An install that came from no market channel may update itself by direct download.
	 */
	public static boolean isLandDownloadChannel(Context context) {
		return TextUtils.isEmpty(ChannelUtil.getChannel(context));
	}

	/*
	 * Layouts of the "me" page, tested in this order by UserCenterNewFragment; a package that
	 * matches none (Wnl among them) keeps the standard layout.
	 */
	public static boolean isLandChatPackage(Context context) {
		return isZhcPackage(context);
	}

	public static boolean isMessageHomePackage(Context context) {
		return isMainPackage(context);
	}

	public static boolean isPlainCenterPackage(Context context) {
		return isBaifoPackage(context);
	}

	public static boolean isTimedDownloadPackage(Context context) {
		return isFjPackage(context);
	}

	public static boolean isTimedDownloadVariantPackage(Context context) {
		return isFjyyPackage(context);
	}

	public static boolean isNoWalletPackage(Context context) {
		return "aofo.kyzhc".equals(context.getPackageName());
	}

	public static boolean isWorkPackage(Context context) {
		return isSqyPackage(context);
	}

	/**
	 * Whether a book must pass the unlock check before it opens: in every package of this product.
	 */
	public static boolean needUnlockCheck(Context context) {
		return true;
	}

	/**
	 * Packages other than the original main app use the newer SMS-code request.
	 */
	public static boolean isNewPackage(Context context) {
		return !isMainPackage(context);
	}
}
