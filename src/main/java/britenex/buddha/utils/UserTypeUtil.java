/*
 * Reads user roles from an authType bit mask and decides real-name status from the application's
 * global state. getBitFlag tests one bit counted from 1; the icon and role checks build on it,
 * with bit 1 for the scholar icon and isScholar, bit 2 for the master icon and isMaster, and bit 3
 * for the temple icon. The isType helpers compare whole values instead, and the real-name checks
 * read MainApplication's switch settings and current userInfo.
 */
package britenex.buddha.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;

public class UserTypeUtil {

    //返回该二进制类型的某bit（从1算起）是否为1
    public static int getBitFlag(int sourceNum, int bit) {
        //把1左移bit-1就得到该bit对应的十进制数
        if (bit < 1) {
            // Bits below 1 are treated as bit 1.
            bit = 1;
        }
        // Subtraction binds tighter than the shift, so this is 1 << (bit - 1); e.g. sourceNum 6
        // (binary 110) gives 1 for bit 2 and 0 for bit 1. Java uses only the low five bits of an
        // int shift count, so bit should stay within 1 to 32.
        int num = 1 << bit - 1;
        return (sourceNum & num) == num ? 1 : 0;

    }

    /**
     * 显示认证标签
     *
     * @param authIcon
     * @param authView
     * @param authType
     */
    public static void showAuthIcons(ImageView authIcon, ImageView authView, int authType) {
        if (authIcon == null || authView == null) {
            return;
        }
        try {
            // The temple icon is independent of authView, where the master icon takes precedence
            // over the bit-1 icon; authType 7 shows both temple and master icons.
            if (UserTypeUtil.getBitFlag(authType, 3) == 1) {
                authIcon.setImageResource(R.drawable.auth_temple_icon);
                authIcon.setVisibility(View.VISIBLE);
            } else {
                authIcon.setVisibility(View.GONE);
            }
            if (UserTypeUtil.getBitFlag(authType, 2) == 1) {
                authView.setImageResource(R.drawable.auth_master_icon);
                authView.setVisibility(View.VISIBLE);
            } else if (UserTypeUtil.getBitFlag(authType, 1) == 1) {
                authView.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
                authView.setVisibility(View.VISIBLE);
            } else {
                authView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 判断是否是普通用户
     *
     * @param authType
     * @return
     */
    public static boolean isPlainUser(int authType) {
        try {
            // Bit 3 is not looked at, so authType 4 still counts as a plain user.
            if (UserTypeUtil.getBitFlag(authType, 2) == 0 && UserTypeUtil.getBitFlag(authType, 1) == 0) {
                return true;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return false;
    }

    public static boolean isMaster(int authType) {
        try {
            if (UserTypeUtil.getBitFlag(authType, 2) == 1) {
                return true;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return false;
    }

    public static boolean isScholar(int authType) {
        try {
            if (UserTypeUtil.getBitFlag(authType, 1) == 1) {
                return true;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return false;
    }

    // 是否是 1 或 3
    public static boolean isTypeOneOrThree(int type) {
        // Plain equality, not a bit test: a value of 7 matches none of these three helpers.
        return type == 1 || type == 3;
    }

    public static boolean isTypeTwoOrThree(int type) {
        return type == 2 || type == 3;
    }

    public static boolean isAnyType(int type) {
        return type == 1 || type == 2 || type == 3;
    }

    /***
     * 是否通过实名认证检查，未开启实名开关时直接通过
     * @return
     */
    public static boolean passesRealNameCheck() {
        try {
            SystemSwitchSetBean systemSwitch = MainApplication.getSystemSwitchSet();
            // With no switch set, or a switch not equal to 1, the check passes; when it is on, the
            // current user needs a non-empty real name.
            if (systemSwitch != null && systemSwitch.getIsOpenRealName() == 1) {
                UserInfo userInfo = MainApplication.userInfo;
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getRealName())) {
                    return true;
                }
                return false;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
            // Any exception counts as a failed check.
            return false;
        }
        return true;
    }


    /***
     * 是否提交过实名
     * @return
     */
    public static boolean hasRealName() {
        try {
            UserInfo userInfo = MainApplication.userInfo;
            // Unlike passesRealNameCheck, this ignores the system switch.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getRealName())) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return false;
    }
}
