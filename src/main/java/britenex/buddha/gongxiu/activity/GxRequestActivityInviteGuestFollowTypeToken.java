package britenex.buddha.gongxiu.activity;

import com.google.gson.reflect.TypeToken;

/**
 * Gson reads Boolean from the generic supertype of this TypeToken subclass at runtime.
 */
class GxRequestActivity$InviteGuestFollowPost$1 extends TypeToken<Boolean> {
  GxRequestActivity$InviteGuestFollowPost$1(GxRequestActivity.InviteGuestFollowPost paramInviteGuestFollowPost) {}
}
