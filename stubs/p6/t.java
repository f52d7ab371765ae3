// Stand-in for Firebase's ComponentContainer (obfuscated p6.t).
package p6;

public interface t {
}
