/*
 * Hosts one fragment whose class comes from the launching intent under KEY_FRAGMENT_CLASS. The
 * fragment is built by reflection and gets all intent extras as its arguments. Any theme from the
 * module config is applied before super.onCreate. The fragment is added only when
 * savedInstanceState is null, because after recreation the fragment manager restores it.
 */
package com.brivirel.sos.core.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.sos.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.SosManager

internal class FragmentContainerActivity : AppCompatActivity() {

    /**
     * Any failure, such as a missing or non-Fragment class extra or no usable no-argument
     * constructor, is logged, finishes the activity and returns null, so nothing is added.
     */
    private fun createFragment(): Fragment? {
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            val fragmentClass: Class<Fragment> =
                intent.getSerializableExtra(KEY_FRAGMENT_CLASS) as Class<Fragment>

            fragmentClass.newInstance().also { fragment ->
                fragment.arguments = intent.extras
            }
        }.onFailure {
            SosLog.e("Unable to create fragment for FragmentContainerActivity", it)
            finish()
        }.getOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SosManager.moduleConfig?.getFragmentContainerTheme()?.let { theme ->
            setTheme(theme)
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.sos_variant_framgnet_container_activity)

        if (savedInstanceState == null) {
            createFragment()?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container,
                        fragment,
                        fragment::class.java.canonicalName
                    )
                    .commit()
            }
        }
    }

    companion object {
        const val KEY_FRAGMENT_CLASS: String = "fragment class"
    }
}
