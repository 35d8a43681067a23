// Stand-in for the Play services type viewmodel/ViewModelUtils.kt builds as u1_2(null).
package s6

class u1_2(value: Any?)
