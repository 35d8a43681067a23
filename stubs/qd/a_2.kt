// Stand-in for the Koin 2.0 scope registry that koin/Koin.kt holds.
package qd

class a_2
