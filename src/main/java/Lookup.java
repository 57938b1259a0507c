import java.util.Vector;

/**
 * A table of names, so each distinct name keeps one small id.
 */
public class Lookup {
    private Vector names = new Vector();

    /**
     * The name's place in the table; a new name is added at the end.
     */
    public int indexOf(String name) {
        int i = this.names.indexOf(name);
        if (i == -1) {
            i = this.names.size();
            this.names.addElement(name);
        }
        return i;
    }
}
