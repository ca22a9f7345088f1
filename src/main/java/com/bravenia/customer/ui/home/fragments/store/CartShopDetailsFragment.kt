/*
 * Shows the cart grouped by shop and opens a shop's cart products when a row is tapped.
 * onViewCreated wires the adapter, listeners and LiveData observers, then fetches the cart at once
 * only when the isBackToHome argument is true. Each successful response is copied into a list that
 * drives both the RecyclerView and the empty-state container. A back-stack listener on the
 * activity's fragment manager fetches the cart again whenever this screen or
 * CartProductDetailsFragment comes back on top. That listener is kept in a field and removed in
 * onDestroyView.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.CartItemsByShopData
import com.bravenia.customer.databinding.FragmentCartShopDetailsBinding
import com.bravenia.customer.interfaces.CartShopSelectionCallBack
import com.bravenia.customer.ui.adapters.CartShopsAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager

class CartShopDetailsFragment : BaseFragment(), CartShopSelectionCallBack {
    private var _binding: FragmentCartShopDetailsBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Read from arguments in onCreate; when false, onViewCreated does not fetch, and the list
     * fills only once the back-stack listener fires.
     */
    var isBackToHome = false
    private val viewModel: StoreViewModel by viewModels()
    private lateinit var cartShopsAdapter: CartShopsAdapter
    private lateinit var viewManager: LinearLayoutManager
    /**
     * Held so onDestroyView can unregister it, because the activity's fragment manager outlives
     * this view and each onViewCreated adds a new listener.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    //===============================[ FRAGMENT OVERRIDES ]=========================================//
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            isBackToHome = getBoolean(IS_BACK_TO_HOME, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCartShopDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observers are attached, since the response observer calls
        // cartShopsAdapter.updateList and lateinit would throw otherwise.
        setupAdapters()
        setListeners()
        setupObservers()


        if (isBackToHome){
            viewModel.getCartListByShop(isCartAmtOnly = false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters from the activity-level manager so the listener stops calling viewModel and
        // requireActivity once the view is gone.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalyticsEventManager().sendScreenLog(requireContext(), requireActivity(), "Cart Screen", "CartShopDetailsFragment")
    }

    //=================================[ CUSTOM METHODS ]===========================================//
    private fun setListeners() {
        binding.cartShopsBackArrow.setOnClickListener { activity?.onBackPressed() }

        binding.btnFillCart.setOnClickListener {
            navigatetoHomeScreen()
        }

        // Reload the cart when this screen or the cart product screen comes back on top
        val listener = FragmentManager.OnBackStackChangedListener {
            try {
                val frag = requireActivity().supportFragmentManager
                if (frag != null) {
                    // Any exception in this block, such as requireActivity on a detached fragment,
                    // is swallowed by the empty catch below.
                    val topFragment = CommonUtils().getCurrentTopFragment(requireActivity().supportFragmentManager)
                    if (topFragment != null) {
                        val fragmentList = requireActivity().supportFragmentManager.fragments
                        // last() throws NoSuchElementException on an empty fragment list, which
                        // the surrounding catch also absorbs.
                        val fragment: androidx.fragment.app.Fragment = fragmentList.last()


                        // Example: popping CartProductDetailsFragment leaves this fragment on top,
                        // so the full cart (isCartAmtOnly false) is fetched again to reflect
                        // changes made there.
                        if (topFragment is CartShopDetailsFragment || topFragment is CartProductDetailsFragment || fragment.tag == "CartShopDetailsFragment") {
                            viewModel.getCartListByShop(false)
                        }

                    }
                }
            } catch (e: Exception) {
            }
        }
        backStackListener = listener
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    private fun setupAdapters() {
        cartShopsAdapter = CartShopsAdapter(this)
        viewManager = LinearLayoutManager(context)
        binding.cartShopsItemsRecyclerview.layoutManager = viewManager
        binding.cartShopsItemsRecyclerview.adapter = cartShopsAdapter
    }

    private fun setupObservers() {
        viewModel.getCartItemsByShopResponse.observe(viewLifecycleOwner) {
            Log.d(TAG, "getCartShopDetailResponse")
            // Responses with status false or null data leave the current list unchanged; errors
            // are shown by the separate API status observer.
            if (it.status && it.data != null) {
                val shopList: ArrayList<CartItemsByShopData> = arrayListOf()
                shopList.addAll(it.data.cartItems)
                // cartItems is copied into a new ArrayList before display.
                checkAndDisplay(shopList)
            }
        }

        viewModel.getCartItemsByShopAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainerCartShoplist)
        }
    }

    private fun checkAndDisplay(shopList: ArrayList<CartItemsByShopData>) {
        // The adapter is updated in both branches, so an empty response also clears old rows while
        // the empty container is shown.
        if (shopList.size > 0) {
            binding.cartShopsItemsRecyclerview.visibility = View.VISIBLE
            binding.cartShopsContainerEmpty.visibility = View.GONE
        } else {
            binding.cartShopsItemsRecyclerview.visibility = View.GONE
            binding.cartShopsContainerEmpty.visibility = View.VISIBLE
        }
        cartShopsAdapter.updateList(shopList)
    }

    //================================[ OPERATION METHODS ]=========================================//
    private fun showCartProductDetailsFragment(shopId: Int, shopName: String?) {
        // Adds a product screen only when none with this tag exists or the existing one is not
        // visible, so repeated taps while it is showing do not stack copies.
        val existingFragment = activity?.supportFragmentManager?.findFragmentByTag("CartProductDetailsFragment") as CartProductDetailsFragment?
        if (existingFragment == null || !existingFragment.isVisible) {
            val cartItemsFragment = CartProductDetailsFragment.newInstance(shopId, shopName)
            // add keeps this fragment underneath, and the back-stack entry means Back pops the
            // product screen and triggers the reload listener.
            activity?.supportFragmentManager?.beginTransaction()?.add(R.id.content_frame, cartItemsFragment, "CartProductDetailsFragment")?.addToBackStack("CartProductDetailsFragment")?.commit()
        }
    }

    private fun navigatetoHomeScreen() {
        val i = Intent(requireContext(), HomeMapActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // ORs NEW_TASK onto the CLEAR_TOP already set, so both flags apply.
        i.flags = i.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        // The hosting activity is finished before HomeMapActivity is started.
        activity?.finish()
        startActivity(i)
    }
    //================================[ ADAPTER CALLBACK METHODS ]==================================//
    /**
     * Will be called from cartShopsAdapter
     */
    override fun onShopSelected(cartShopData: CartItemsByShopData) {
        showCartProductDetailsFragment(cartShopData.id, cartShopData.name)
    }

    //===================================[ STATIC METHODS ]=========================================//
    companion object {
        private const val TAG = "CartShopsFragment"
        private const val IS_BACK_TO_HOME = "back_to_home"
        var args: Bundle? = null

        @JvmStatic
        fun newInstance(isBackToHome: Boolean): CartShopDetailsFragment {
            val fragment:CartShopDetailsFragment = CartShopDetailsFragment()

            // The flag stored here under IS_BACK_TO_HOME is read back in onCreate.
            fragment.arguments = Bundle().apply {
                putBoolean(IS_BACK_TO_HOME, isBackToHome)
            }
            return fragment
        }
    }
}
