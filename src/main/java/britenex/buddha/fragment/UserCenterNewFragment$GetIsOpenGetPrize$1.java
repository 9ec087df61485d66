package britenex.buddha.fragment;

import britenex.buddha.entity.SystemSwitchSetBean;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps the SystemSwitchSetBean type at runtime for Gson parsing.
 */
class UserCenterNewFragment$GetIsOpenGetPrize$1 extends TypeToken<SystemSwitchSetBean> {
  final UserCenterNewFragment.GetIsOpenGetPrize owner;

  UserCenterNewFragment$GetIsOpenGetPrize$1(UserCenterNewFragment.GetIsOpenGetPrize owner) {
    this.owner = owner;
  }
}
