/*
 * ProfileFragment renders the signed-in customer's account screen: name, phone, an optional photo,
 * the app version, a cart total and an unread-notification badge. It also routes taps to other
 * screens inside the host's content_frame. onViewCreated picks one of two profile sources from the
 * "wallet_enabled" preference, and the observers wired in setupObservers render whichever response
 * arrives. The unread count is refreshed when the view is created, on each local
 * "received_push_notification" broadcast (registered in onCreateView and removed in
 * onDestroyView), and through the public updateNotificationCount hook. Logout runs in three steps:
 * a confirmation dialog, the home view model's logout call, then logout() on success or session
 * expiry.
 */
package com.bravenia.customer.ui.home.fragments.profile

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bravenia.customer.BuildConfig
import com.bravenia.customer.R
import com.bravenia.customer.data.model.DataCustomerProfile
import com.bravenia.customer.data.model.DataLoginResponse
import com.bravenia.customer.databinding.FragmentProfileBinding
import com.bravenia.customer.interfaces.ActionType
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.customersupport.CustomerSupportFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationDetailsFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationsListFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationsViewModel
import com.bravenia.customer.ui.home.fragments.orders.OrdersFragment
import com.bravenia.customer.ui.home.fragments.store.CartShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel
import com.bravenia.customer.ui.home.fragments.wallet.WalletFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.PrefsHelper
import android.content.pm.PackageInfo

class ProfileFragment : BaseFragment() {
    /**
     * Set in onCreateView and dereferenced with !! everywhere else, so every use assumes the view
     * exists; observers are bound to getViewLifecycleOwner() so they stop when the view is
     * destroyed.
     */
    private var binding: FragmentProfileBinding? = null
    /**
     * viewModels() scopes all four view models to this fragment, so their LiveData only carries
     * results of calls started from this fragment, not from the activity's own instances.
     */
    private val viewModel: ProfileViewModel by viewModels()
    private val viewModelShop: StoreViewModel by viewModels()
    private val viewModelHome: HomeActivityViewModel by viewModels()
    private val viewModelNotification: NotificationsViewModel by viewModels()
    var isBackToHome: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is created without arguments, rather than through newInstance,
        // isBackToHome keeps its default of false.
        arguments?.let {
            isBackToHome = it.getBoolean(IS_BACK_TO_HOME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(layoutInflater)
        // Registers for the local "received_push_notification" broadcast so an incoming push
        // refreshes the unread badge while this screen exists. It is unregistered again in
        // onDestroyView.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            pushNotifctnReceivedBroadCaseReceiver,
            IntentFilter("received_push_notification")
        )
        return binding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a stored true selects getCustomerDetails; a stored false or a missing key both use
        // getCustomerProfile. The two calls feed different observers:
        // customerDetailsResponseLiveData goes to displayCustomerData and customerProfileLiveData
        // goes to displayData.
        if (PrefsHelper().isPrefExists("wallet_enabled")) {
            if (PrefsHelper().getPref<Boolean>("wallet_enabled")) {
                // This function is call when wallet is enable
                viewModelHome.getCustomerDetails()
            } else {
                // This function is call when wallet is not enable
                viewModel.getCustomerProfile()
            }
        } else {
            // This function is call when wallet preference is not set
            viewModel.getCustomerProfile()
        }
        // These requests are issued before setupObservers attaches the observers; LiveData hands
        // an observer its latest value when it becomes active, so a value already posted is still
        // rendered.
        getRiderNotificationList()
        setListeners()
        setupObservers()
        initView()
        // The cart result is rendered by the getCartItemsByShopResponse observer as a two-decimal
        // amount in landingTextAmount.
        viewModelShop.getCartListByShop(true)
        // Reads versionName of this app's own package for the footer label.
        val pInfo: PackageInfo =
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 1)
        val version = pInfo.versionName
        binding!!.navTextviewVersion.setText("Version: $version")
        // Shows the bottom bar and marks the account tab; setBottomNavBarVisibility repeats these
        // two calls for the public refresh hooks.
        fragmentActions?.bottomNavigationBarVisibility(true)
        fragmentActions?.updateNavigationBarState(R.id.account)
        // IS_SHOP_AVAILABLE is a build-time constant, so whether the cart entry shows is fixed for
        // each build variant.
        if (BuildConfig.IS_SHOP_AVAILABLE) {
            binding!!.landingContainerCart.visibility = View.VISIBLE
        } else {
            binding!!.landingContainerCart.visibility = View.GONE
        }
    }

    /**
     * Applies cached preferences before any network result arrives. The wallet row is shown when
     * wallet_enabled is stored as true and hidden when the key is absent; a stored false leaves
     * the row as the layout declares it. The cached photo URL is used only for merchant accounts.
     */
    private fun initView() {
        if (PrefsHelper().isPrefExists("wallet_enabled")) {
            if (PrefsHelper().getPref<Boolean>("wallet_enabled")) {
                binding!!.profileContainerQWallet.visibility = View.VISIBLE
            }
        } else {
            binding!!.profileContainerQWallet.visibility = View.GONE
        }
        if (PrefsHelper().isPrefExists("merchant")) {
            if (PrefsHelper().getPref<Boolean>("merchant")) {
                if (PrefsHelper().isPrefExists("user_profile_pic")) {
                    loadCustomerProfilePic(PrefsHelper().getPref("user_profile_pic"))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Unregisters before calling super so that, once the view is gone, the receiver from
     * onCreateView no longer triggers getRiderNotificationList; each onCreateView/onDestroyView
     * pair adds and removes it once.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(pushNotifctnReceivedBroadCaseReceiver)
        super.onDestroyView()
    }

    private fun setListeners() {
        // When content_frame holds a NotificationDetailsFragment whose isFromHome is true, the
        // arrow opens the notifications list through loadNotificationListing; in every other case
        // it performs an ordinary back press.
        binding!!.profileImageviewBackArrow.setOnClickListener { view ->
            if ((context as HomeMapActivity?)!!.supportFragmentManager
                    .findFragmentById(R.id.content_frame) is NotificationDetailsFragment
            ) {
                if (((context as HomeMapActivity?)!!.supportFragmentManager
                        .findFragmentById(R.id.content_frame) as NotificationDetailsFragment?)!!.isFromHome) {
                    loadNotificationListing()
                } else {
                    activity?.onBackPressed()
                }
            } else {
                activity?.onBackPressed()
            }
        }

        // Logout starts only after the user confirms in confirmLogout.
        binding!!.profileContainerLogout.setOnClickListener { view ->
            confirmLogout()
        }

        binding!!.profileContainerOrders.setOnClickListener { view -> loadOrders() }

        binding!!.profileContainerMyAddress.setOnClickListener { view -> loadSavedAddresses() }

        binding!!.profileContainerCustomerSupport.setOnClickListener { view ->
            loadCustomerSupport()
        }

        binding!!.profileTextviewEdit.setOnClickListener { view -> editProfile() }

        binding!!.profileContainerQWallet.setOnClickListener { view -> loadQWallet() }

        // Marks the cart tab as selected before showing the cart details screen.
        binding!!.landingContainerCart.setOnClickListener { view ->
            fragmentActions?.updateNavigationBarState(R.id.cart)
            showCartShopDetailsFragment()
        }
        binding!!.notificationLayout.setOnClickListener(View.OnClickListener { view ->
            loadNotification()
        })
    }

    private fun setupObservers() {
        // Only a response whose isSuccess is true is rendered, and its data is asserted non-null
        // in that case; other responses are ignored here.
        viewModel.customerProfileLiveData.observe(getViewLifecycleOwner(), Observer { mData ->
            if (mData.isSuccess == true) {
                displayData(mData.data!!)
            }
        })

        // Same rule as above, for the details call made when the wallet is enabled.
        viewModelHome.customerDetailsResponseLiveData
            .observe(getViewLifecycleOwner(), Observer { response ->
                if (response.isSuccess == true) {
                    displayCustomerData(response.data!!)
                }
            })

        // The call status is handed to BaseFragment's processStatus, with
        // snackbarCoordinatorContainer as the place for any messages.
        viewModelHome.customerDetailsAPICallStatus
            .observe(getViewLifecycleOwner(), Observer { response ->
                processStatus(response, binding!!.snackbarCoordinatorContainer)
            })
        viewModel.updateProfileAPIStatus
            .observe(getViewLifecycleOwner(), Observer { response ->
                processStatus(response, binding!!.snackbarCoordinatorContainer)
            })

        viewModel.changePasswordAPIStatus
            .observe(getViewLifecycleOwner(), Observer { response ->
                processStatus(response, binding!!.snackbarCoordinatorContainer)
            })

        // On success, the host is told through fragmentActions with UPDATE_PROFILE_INFO and a
        // toast is shown; otherwise the response message appears in a snackbar.
        viewModel.updateProfileLiveData.observe(getViewLifecycleOwner(), Observer { response ->
            if (response.isSuccess == true) {
                fragmentActions?.onActionClick(ActionType.UPDATE_PROFILE_INFO)
                Toast.makeText(context, "Profile updated", Toast.LENGTH_SHORT).show()

            } else {
                CommonUtils().showSnackbar(
                    binding!!.snackbarCoordinatorContainer,
                    response.message
                )
            }
        })

        // Success shows a toast; failure shows the server message in the snackbar container.
        viewModel.changePasswordLiveData.observe(getViewLifecycleOwner(), Observer { response ->
            if (response.isSuccess == true) {
                Toast.makeText(context, "Password updated", Toast.LENGTH_SHORT).show()

            } else {
                CommonUtils().showSnackbar(
                    binding!!.snackbarCoordinatorContainer,
                    response.message
                )
            }
        })
        viewModelShop.getCartItemsByShopResponse
            .observe(getViewLifecycleOwner(), Observer { response ->
                var amountshop = response.data?.cartItems?.let {
                    if (it.isNotEmpty()) {
                        it[0]?.totalCartAmt!!
                    } else {
                        0.0
                    }
                } ?: 0.0
                var amount = String.format("%.2f", amountshop)
                binding!!.landingTextAmount.text = "Rs $amount"
            })

        // logout() runs only when the logout call reports isSuccess true.
        viewModelHome.logoutResponseLiveData.observe(getViewLifecycleOwner(), Observer { response ->
            if (response.isSuccess == true) {
                logout()
            }
        })
        // Drives the progress dialog: PROGRESSING shows it, and ERROR, NO_NETWORK and SUCCESS
        // dismiss it. SESSION_EXPIRED shows a toast and calls logout() directly; any other status
        // is ignored.
        viewModelHome.logoutnAPICallStatus
            .observe(getViewLifecycleOwner(), Observer { response ->
                when (response.status) {
                    StatusType.PROGRESSING -> {
                        showDialog()
                    }

                    StatusType.ERROR -> {
                        dismissDialog()
                    }

                    StatusType.NO_NETWORK -> {
                        dismissDialog()
                    }

                    StatusType.SUCCESS -> {
                        dismissDialog()

                    }

                    StatusType.SESSION_EXPIRED -> {
                        Toast.makeText(
                            requireContext(),
                            "Session expired",
                            Toast.LENGTH_SHORT
                        ).show()
                        logout()
                    }

                    else -> {}
                }
            })
        // The emitted list itself is not read; the badge uses unReadNotificationCount from the
        // view model. A count of 3 shows "3", and zero hides the badge.
        viewModelNotification.notificationsListLiveData
            .observe(getViewLifecycleOwner(), Observer {

                if (viewModelNotification.unReadNotificationCount > 0) {
                    binding!!.notificationCountView.visibility = View.VISIBLE
                    binding!!.notificationCount.text =
                        viewModelNotification.unReadNotificationCount.toString()

                } else {
                    binding!!.notificationCountView.visibility = View.GONE

                }

            })
        viewModelNotification.notificationsListAPIStatus
            .observe(getViewLifecycleOwner(), Observer {
                processStatus(it, binding!!.snackbarCoordinatorContainer)
            })
    }

    /**
     * Passes 1 and the stored user_id to the notification request. If getPref returns null, the !!
     * assertion throws a NullPointerException.
     */
    private fun getRiderNotificationList() {
        val userId = PrefsHelper().getPref<Int>("user_id")
        viewModelNotification.getCustomerNotificationList(1, userId!!)
    }

    /**
     * Looks up an existing list fragment by tag. A visible one is applied again with replace;
     * otherwise a new instance is added over content_frame, so this fragment stays attached
     * beneath it. Both branches push a back stack entry named "Q", so back returns here.
     */
    private fun loadNotification() {
        val mFragment: NotificationsListFragment? = (context as HomeMapActivity?)!!
            .supportFragmentManager
            .findFragmentByTag("NotificationsListFragment") as NotificationsListFragment?

        if (mFragment != null && mFragment.isVisible) {
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, mFragment, "NotificationsListFragment"
                )
                .addToBackStack("Q")
                .commit()
        } else {
            val newFragment: Fragment = NotificationsListFragment.newInstance()
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame, newFragment, "NotificationsListFragment"
                )
                .addToBackStack("Q")
                .commit()
        }

    }

    /**
     * First removes a NotificationDetailsFragment found by tag and pops one back stack entry, then
     * opens the list the same way loadNotification does. Both commit and popBackStack are queued
     * on the main thread rather than run at once.
     */
    private fun loadNotificationListing() {
        (context as HomeMapActivity?)!!.supportFragmentManager.also {

            val notificationDetailsFragment: NotificationDetailsFragment? =
                it.findFragmentByTag("NotificationDetailsFragment") as NotificationDetailsFragment?

            if (notificationDetailsFragment != null) {
                val current = it.beginTransaction()
                current.remove(notificationDetailsFragment)
                current.commit()
                it.popBackStack()
            }
        }

        val mFragment: NotificationsListFragment? = (context as HomeMapActivity?)!!
            .supportFragmentManager
            .findFragmentByTag("NotificationsListFragment") as NotificationsListFragment?

        if (mFragment != null && mFragment.isVisible) {
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, mFragment, "NotificationsListFragment"
                )
                .addToBackStack("Q")
                .commit()
        } else {
            val newFragment: Fragment = NotificationsListFragment.newInstance()
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame, newFragment, "NotificationsListFragment"
                )
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * A visible ManageAddressFragment is left as it is; only a missing or hidden one causes a new
     * instance to be added under the tag "ManageAddressFragment" with back stack name "Q".
     */
    private fun loadSavedAddresses() {
        var mFragment: ManageAddressFragment? = (context as HomeMapActivity?)!!
            .supportFragmentManager
            .findFragmentByTag("ManageAddressFragment") as ManageAddressFragment?

        if (mFragment == null || !mFragment.isVisible) {
            mFragment = ManageAddressFragment.newInstance()
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame, mFragment, "ManageAddressFragment"
                )
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * Follows the same lookup, then replace-or-add, flow as loadNotification, keyed by the tag
     * "OrdersFragment".
     */
    private fun loadOrders() {
        val mFragment: OrdersFragment? = (context as HomeMapActivity?)!!
            .supportFragmentManager
            .findFragmentByTag("OrdersFragment") as OrdersFragment?

        if (mFragment != null && mFragment.isVisible) {
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, mFragment, "OrdersFragment"
                )
                .addToBackStack("Q")
                .commit()
        } else {
            val newFragment: Fragment = OrdersFragment.newInstance()
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame, newFragment, "OrdersFragment"
                )
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * Follows the same flow, keyed by the tag "CustomerSupportFragment"; the fragment manager
     * comes from casting context to HomeMapActivity.
     */
    private fun loadCustomerSupport() {
        val mFragment: CustomerSupportFragment? = (context as HomeMapActivity?)!!
            .supportFragmentManager
            .findFragmentByTag("CustomerSupportFragment") as CustomerSupportFragment?

        if (mFragment != null && mFragment.isVisible) {
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, mFragment, "CustomerSupportFragment"
                )
                .addToBackStack("Q")
                .commit()
        } else {
            val newFragment: Fragment = CustomerSupportFragment.newInstance()
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame, newFragment, "CustomerSupportFragment"
                )
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * Follows the same flow for the wallet screen, keyed by the tag "WalletFragment"; the row that
     * calls this is shown or hidden by initView and displayCustomerData.
     */
    private fun loadQWallet() {
        var mFragment: WalletFragment? = (context as HomeMapActivity?)!!
            .supportFragmentManager
            .findFragmentByTag("WalletFragment") as WalletFragment?

        if (mFragment != null && mFragment.isVisible) {
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, mFragment, "WalletFragment"
                )
                .addToBackStack("Q")
                .commit()
        } else {
            mFragment = WalletFragment.newInstance()
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame, mFragment, "WalletFragment"
                )
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * Follows the same flow for the edit screen; updateProfileLiveData and changePasswordLiveData
     * are observed above for results from ProfileViewModel.
     */
    private fun editProfile() {
        var mFragment: EditProfileFragment? = (context as HomeMapActivity?)!!
            .supportFragmentManager
            .findFragmentByTag("EditProfileFragment") as EditProfileFragment?

        if (mFragment != null && mFragment.isVisible) {
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame, mFragment, "EditProfileFragment"
                )
                .addToBackStack("Q")
                .commit()
        } else {
            mFragment = EditProfileFragment.newInstance()
            (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame, mFragment, "EditProfileFragment"
                )
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * Uses activity with safe calls, so nothing happens when the fragment is detached. Unlike the
     * other loaders, this one replaces content_frame's contents instead of adding on top, and it
     * names its back stack entry after the fragment. A visible instance is left untouched.
     */
    private fun showCartShopDetailsFragment() {
        var cartShopDetailsFragment: CartShopDetailsFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("CartShopDetailsFragment") as CartShopDetailsFragment?
        if (cartShopDetailsFragment == null || !cartShopDetailsFragment.isVisible) {
            cartShopDetailsFragment =
                CartShopDetailsFragment.newInstance(false)
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                    R.id.content_frame,
                    cartShopDetailsFragment,
                    "CartShopDetailsFragment"
                )
                ?.addToBackStack("CartShopDetailsFragment")
                ?.commit()
        }
    }

    /**
     * Renders ProfileViewModel's result and caches the name and photo URL for initView to use on
     * the next view creation; the URL is saved even when it is null or empty.
     */
    private fun displayData(mData: DataCustomerProfile) {
        binding!!.profileTextviewName.text = mData.name
        binding!!.profileTextviewPhone.text = mData.phone
        if (PrefsHelper().isPrefExists("merchant")) {
            if (PrefsHelper().getPref<Boolean>("merchant") && (mData.profileImage != null && mData.profileImage.toString()
                    .isNotEmpty())
            ) {
                loadCustomerProfilePic(mData.profileImage)
            }
        }
        PrefsHelper().savePref("name", mData.name)
        PrefsHelper().savePref("user_profile_pic", mData.profileImage)

    }

    /**
     * Loads the photo only for merchant accounts with a non-empty URL, cropping it to a circle;
     * requireContext throws if the fragment is detached.
     */
    private fun loadCustomerProfilePic(url: String?) {
        if (PrefsHelper().isPrefExists("merchant")) {
            if (PrefsHelper().getPref<Boolean>("merchant")) {
                if (!url.isNullOrEmpty()) {
                    Glide.with(requireContext())
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding!!.profileCustomerPhoto)
                }
            }
        }
    }

    /**
     * Renders the details response and makes it decide the wallet setting: isWalletAllowed is
     * written to wallet_enabled, which selects onViewCreated's data source next time, and
     * walletUpdate passes the value to the host. A null isWalletAllowed fails the !! assertion.
     * The photo URL is not cached on this path.
     */
    private fun displayCustomerData(mData: DataLoginResponse) {
        binding!!.profileTextviewName.text = mData.name
        binding!!.profileTextviewPhone.text = mData.phone
        if (PrefsHelper().isPrefExists("merchant")) {
            if (PrefsHelper().getPref<Boolean>("merchant") && mData.profileImage != null && mData.profileImage.toString().isNotEmpty()) {
                loadCustomerProfilePic(mData.profileImage)
            }
        }
        PrefsHelper().savePref("name", mData.name)
        fragmentActions?.onActionClick(ActionType.UPDATE_PROFILE_INFO)
        if (mData.isWalletAllowed!!) {
            binding!!.profileContainerQWallet.visibility = View.VISIBLE
            // save pref wallet enable = true and wallet update is true in FragmentAction
            PrefsHelper().savePref("wallet_enabled", true)
            fragmentActions?.walletUpdate(true)
        } else {
            binding!!.profileContainerQWallet.visibility = View.GONE
            // save pref wallet enable = false
            PrefsHelper().savePref("wallet_enabled", false)
            fragmentActions?.walletUpdate(false)

        }
    }

    private fun confirmLogout() {
        // The positive action only starts viewModelHome.logout(); its progress and result arrive
        // through logoutnAPICallStatus and logoutResponseLiveData.
        ConfirmationDialogDefault.getConfirmationDialog(requireContext(),
            "Confirmation",
            "Are you sure you want to logout?", object : ConfirmationDialogDefault.DialogActionListener {
                override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                    viewModelHome.logout()
                    dialog.dismiss()
                }

                override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                    dialog.dismiss()
                }
            })
    }

    /**
     * Created once with the fragment instance, so the same receiver object is registered and
     * unregistered across view recreations.
     */
    private val pushNotifctnReceivedBroadCaseReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                getRiderNotificationList()
            }
        }

    /**
     * Public refresh hook for the host; it always uses getCustomerProfile whatever wallet_enabled
     * holds, then restores the bottom bar state.
     */
    fun updateProfileData() {
        viewModel.getCustomerProfile();
        setBottomNavBarVisibility()
    }

    /**
     * Public hook that re-requests notifications so the badge observer updates, then restores the
     * bottom bar state.
     */
    fun updateNotificationCount(){
        getRiderNotificationList()
        setBottomNavBarVisibility()
    }

    companion object {
        /*Declare argument varibales here*/
        private const val IS_BACK_TO_HOME = "back_to_home"


        /**
         * Stores the flag under IS_BACK_TO_HOME, which onCreate reads back into isBackToHome.
         */
        @JvmStatic
        fun newInstance(isBackToHome: Boolean): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putBoolean(IS_BACK_TO_HOME, isBackToHome)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setBottomNavBarVisibility(){
        fragmentActions?.bottomNavigationBarVisibility(true)
        fragmentActions?.updateNavigationBarState(R.id.account)
    }


}
