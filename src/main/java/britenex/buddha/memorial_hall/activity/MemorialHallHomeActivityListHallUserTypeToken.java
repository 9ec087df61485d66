/*
 * Gson type token that captures List<DtoMemorialGroupUserBean>, a generic type that a plain Class
 * object cannot express. It is used for the ListHallUser task's parsing.
 */
package britenex.buddha.memorial_hall.activity;

import britenex.buddha.entity.DtoMemorialGroupUserBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MemorialHallHomeActivityListHallUserTypeToken extends TypeToken<List<DtoMemorialGroupUserBean>> {
    final MemorialHallHomeActivity.ListHallUser listHallUser;

    MemorialHallHomeActivityListHallUserTypeToken(MemorialHallHomeActivity.ListHallUser listHallUser) {
        this.listHallUser = listHallUser;
    }
}
