/*
 * Holds an Id, an Image_id and a Menu_name as a mutable bean. Each setter stores its argument and
 * each getter returns it unchanged, with no validation.
 */
package britenex.buddha.entity;

public class MenuListBean {
    private int Id;
    private int Image_id;
    private String Menu_name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getImage_id() {
        return Image_id;
    }

    public void setImage_id(int image_id) {
        Image_id = image_id;
    }

    public String getMenu_name() {
        return Menu_name;
    }

    public void setMenu_name(String menu_name) {
        Menu_name = menu_name;
    }
}
