/*
 * Name and description pair for a data source. The no-argument constructor leaves both null until
 * the setters fill them.
 */
package zenvedex;

public class DataSource {
    private String name;
    private String desc;
    public DataSource(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
    public DataSource() {
    }
    public void setName(String value) {
        name = value;
    }
    public void setName(byte value[]) {
        // The bytes are decoded with the platform's default charset.
        name = new String(value);
    }
    public String getName() {
        return name;
    }
    public void setDescription(String value) {
        desc = value;
    }
    public String getDescription() {
        return desc;
    }
    public String toString() {
        // Displays show only the name, which is null if it was never set.
        return name;
    }
}
