// Stand-in for the object database's accessor interface of Chapter.
package io.realm;

public interface f {
    void a(String description);

    String c_();

    String d_();
}
