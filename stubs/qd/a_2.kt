// Stand-in for the Koin 2.0 scope registry that id/a_2.kt holds.
package qd

class a_2
