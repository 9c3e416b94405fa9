package splitter.app.main.models;

/**
 * One launcher entry of the device: its package and its label.
 */
public class AppInfo {
    public String packageName;
    public String label;
}
