// Stand-in for the object database's accessor interface of PracticeTest.
package io.realm;

public interface l {
    void a(int total);

    void b(int bestScore);

    void b(String title);

    String e();

    String f();

    int g();

    int h();
}
