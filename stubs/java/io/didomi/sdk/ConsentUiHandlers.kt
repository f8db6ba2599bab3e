// Stand-in for internal (minified) classes of the Didomi consent SDK's own screens, which R8 merged
// into the app's click listeners (app/ui/listeners/DispatchingClickListener, app/ui/clicks/
// ClickActionListener). Only the members those listeners call, written from the calls. The stand-in
// SDK shows no consent screens, so these handlers have no list, switch or dialog to update.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package io.didomi.sdk

import android.view.View
import androidx.appcompat.widget.AppCompatButton

class C2
class N4
class O4
class j4
class U6 { class b }
class V7 { class a_2 }
class g8 { class a_2; class d_2; class e }
class m7_2 { class a_2 }
class I6 { class f_2 }
class m9 { class a_2 }
class i9 { class c_2 }

class P6 { companion object { @JvmStatic fun C(owner: C2, item: P6, view: View) {} } }
class S4 { companion object { @JvmStatic fun c(owner: N4, item: S4, view: View) {} } }
class U4 { companion object { @JvmStatic fun c(owner: U4, item: O4, view: View) {} } }
class W6 { companion object { @JvmStatic fun n(owner: W6, item: U6.b, view: View) {} } }
class W7 { companion object { @JvmStatic fun c(owner: g8.a_2, item: V7.a_2, view: View) {} } }
class Z7 { companion object { @JvmStatic fun b(owner: V7.a_2, item: g8.d_2, view: View) {} } }
class a6_2 { companion object { @JvmStatic fun d(owner: a6_2, item: j4, view: View) {} } }
class a8_2 { companion object { @JvmStatic fun c(owner: V7.a_2, item: g8.e, view: View) {} } }
class f9 { companion object { @JvmStatic fun G(owner: f9, button: AppCompatButton, view: View) {} } }
class s7_2 { companion object { @JvmStatic fun d(owner: m7_2.a_2, item: I6.f_2, view: View) {} } }
class t9 { companion object { @JvmStatic fun c(owner: m9.a_2, item: i9.c_2, view: View) {} } }
class v8 { companion object { @JvmStatic fun G(owner: C2, item: v8, view: View) {} } }
class z0 { companion object { @JvmStatic fun b(owner: z0, position: Int, view: View) {} } }
