/*
 * Extends Gson's TypeToken so getType returns Boolean; the constructor ignores its argument.
 */
package britenex.buddha.gongxiu.activity;

import com.google.gson.reflect.TypeToken;

class GxRequestActivityInviteGuestFollowTypeToken extends TypeToken<Boolean> {
  GxRequestActivityInviteGuestFollowTypeToken(GxRequestActivity.InviteGuestFollowPost inviteGuestFollowPost) {}
}
