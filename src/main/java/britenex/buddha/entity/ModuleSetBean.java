/*
 * Exposes a single Contents string through a getter; nothing here assigns it.
 */
package britenex.buddha.entity;

public class ModuleSetBean {
    private String Contents;

    public String getContents() {
        return Contents;
    }
}
