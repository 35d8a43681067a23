// Stand-in for the Play services object wrapper that app/ads/ConsentTaskRunnable.java builds.
package w4

class b_2<T>(value: T)
