package britenex.buddha.fragment;

import britenex.buddha.entity.DtoSysMessage;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps the generic List<DtoSysMessage> type, which erasure drops, for Gson.
 */
class UserCenterNewFragment$ListMessageVip$1 extends TypeToken<List<DtoSysMessage>> {
  final UserCenterNewFragment.ListMessageVip owner;

  UserCenterNewFragment$ListMessageVip$1(UserCenterNewFragment.ListMessageVip owner) {
    this.owner = owner;
  }
}
