/*
 * Gson type token for Boolean, tied to its owning ModuleUnlockPost through outer.
 */
package britenex.buddha.book.gcreadbook.activity;

import com.google.gson.reflect.TypeToken;

class ModuleUnlockTypeToken extends TypeToken<Boolean> {
    final ReadOldActivity.ModuleUnlockPost outer;

    ModuleUnlockTypeToken(ReadOldActivity.ModuleUnlockPost moduleUnlockPost) {
        this.outer=moduleUnlockPost;
    }
}
