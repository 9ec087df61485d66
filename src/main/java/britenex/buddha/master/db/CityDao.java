/*
 * Reads the city table through an ORMLite Dao. Rows with ParentId 0 are provinces, and every other
 * row is a city whose ParentId is its province's id. Name lists filter on ParentId, id lookups use
 * queryForId, and name lookups pick the first match. SQL failures during queries are printed and
 * come back as an empty list, null row, 0 or "".
 */
package britenex.buddha.master.db;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.entity.City;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces and cities by name and id, read from the rows that come with the database
 * (assets/buddha.sql). Lookups of an unknown name or id give 0 or "".
 */
public class CityDao {
    /**
     * Stays null when getDao throws; getInstance returns null in that case.
     */
    private Dao<City, Integer> dao;

    public CityDao() {
        // Uses the application context from MainApplication, so callers need no Context.
        this(MainApplication.getInstance());
    }

    private CityDao(Context context) {
        try {
            this.dao = DatabaseHelper.getInstance(context).getDao(City.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the city table cannot be opened.
     */
    public static CityDao getInstance(Context context) {
        CityDao cityDao = new CityDao(context);
        return cityDao.dao != null ? cityDao : null;
    }

    /**
     * Province names in id order.
     */
    public List<String> getProvinceList() {
        return namesOf(0);
    }

    /**
     * City names of the province, in id order.
     */
    public List<String> getCityList(int provinceId) {
        // Returns every row whose ParentId equals provinceId, so passing 0 gives the provinces.
        return namesOf(provinceId);
    }

    public int getProvinceId(String provinceName) {
        City province = findByName(provinceName, true);
        return province != null ? province.getId() : 0;
    }

    /**
     * The province a city belongs to.
     */
    public int getProvinceId(int cityId) {
        // Example: a city row with ParentId 5 gives 5. An unknown id gives 0, and so does a
        // province id, since a province's ParentId is 0.
        City city = findById(cityId);
        return city != null ? city.getParentId() : 0;
    }

    public int getCityId(String cityName) {
        City city = findByName(cityName, false);
        return city != null ? city.getId() : 0;
    }

    public String getProvinceName(int provinceId) {
        // Looks up by id only, without checking ParentId, so a city id returns that city's name.
        City province = findById(provinceId);
        return province != null ? province.getName() : "";
    }

    public String getCityName(int cityId) {
        City city = findById(cityId);
        return city != null ? city.getName() : "";
    }

    private List<String> namesOf(int parentId) {
        List<String> names = new ArrayList<>();
        try {
            // SelectArg binds the value as a query argument, and ordering by Id gives ascending id
            // order.
            for (City city : dao.queryBuilder().orderBy("Id", true).where().eq("ParentId", new SelectArg(parentId)).query()) {
                names.add(city.getName());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return names;
    }

    private City findById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The ParentId condition keeps a province apart from a city of the same name: true matches
     * only ParentId 0, false only non-zero values. queryForFirst returns the first match, or null
     * when there is none.
     */
    private City findByName(String name, boolean province) {
        try {
            if (province) {
                return dao.queryBuilder().where().eq("Name", new SelectArg(name)).and().eq("ParentId", 0).queryForFirst();
            }
            return dao.queryBuilder().where().eq("Name", new SelectArg(name)).and().ne("ParentId", 0).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
