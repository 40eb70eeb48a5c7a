package uz.smd.titancontrol.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of every screen: inflates the view binding and hands out the activity's view model, so
 * all screens of one activity share one instance.
 *
 * Without [inflate], the binding class's static inflate(LayoutInflater, ViewGroup, boolean) is
 * found from the subclass's type arguments.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> @JvmOverloads constructor(
    private val inflate: ((LayoutInflater, ViewGroup?, Boolean) -> VB)? = null
) : Fragment() {

    private var _binding: VB? = null

    /**
     * Valid from onCreateView until after super.onDestroyView, so subclasses can still clean up
     * views in onDestroyView before calling super.
     */
    val binding: VB
        get() = checkNotNull(_binding) { "Binding used outside the view lifecycle" }

    /**
     * Set on the main thread in onCreate, so background threads read an already resolved
     * instance.
     */
    lateinit var viewModel: VM
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[typeArgument<VM>(BaseViewModel::class.java)]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate?.invoke(inflater, container, false) ?: inflateByType(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateByType(inflater: LayoutInflater, container: ViewGroup?): VB =
        typeArgument<VB>(ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB

    /**
     * The first class argument of a generic superclass that is a [bound], e.g. MainViewModel from
     * Hilt_DocsScreen<ScreenDocsBinding, MainViewModel>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> typeArgument(bound: Class<in T>): Class<T> {
        var type: Class<*>? = javaClass
        while (type != null) {
            (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                ?.firstOrNull { it is Class<*> && bound.isAssignableFrom(it) }
                ?.let { return it as Class<T> }
            type = type.superclass
        }
        error("No ${bound.simpleName} type argument on ${javaClass.name}")
    }
}
