// Stand-in for the play-services feature descriptor: a feature's name and version.
package p1;

public class d_2 {
    public final String name;
    public final long version;

    public d_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
