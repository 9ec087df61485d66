/*
 * Mutable holder for an emoji: its Character text, a FaceName and an int Id.
 */
package britenex.buddha.entity;

public class ChatEmoji {
    private String Character;
    private String FaceName;
    private int Id;

    public String getCharacter() {
        return Character;
    }

    public void setCharacter(String character) {
        Character = character;
    }

    /**
     * FaceName can be set, but no getter in this class reads it back.
     */
    public void setFaceName(String faceName) {
        FaceName = faceName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
