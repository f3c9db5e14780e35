// Stand-in for the object database's accessor interface of Book.
package io.realm;

public interface ae {
    void a(r chapters);

    void a(String description);

    String d();

    String e();

    r f();
}
