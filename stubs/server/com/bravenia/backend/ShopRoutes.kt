// Replacement backend (stand-in for the app's server, see BackendServer.kt): store routes.
package com.bravenia.backend

import kotlin.math.roundToInt

/** Regional store API (everything under /v/2/): catalogue, cart, shop orders and their payments. */

fun shopRoutes(r: Router, s: State) {
    val V = "/v/2/"
    val created = "2024-01-15T09:30:00.000Z"

    fun imgJson(q: Req, id: Int, ownerKey: String, ownerId: Int, path: String): Map<String, Any?> {
        val url = q.url(path)
        return obj("Id" to id, "file_id" to path.substringAfterLast('/'), ownerKey to ownerId, "is_scale" to true, "image_url" to url,
            "scale_url_1024" to url, "scale_url_800" to url, "scale_url_600" to url, "scale_url_400" to url,
            "scale_url_200" to url, "scale_url_100" to url)
    }

    fun shopImages(q: Req, sh: Shop) = listOf(imgJson(q, sh.id, "shop_id", sh.id, "/media/seed/shop-${sh.id}.png"))
    fun productImages(q: Req, p: Product) = listOf(imgJson(q, 100 + p.id, "product_id", p.id, "/media/seed/product-${p.id}.png"))

    fun workingTime(sh: Shop) = sh.hours.flatMap { h -> h.days.map { it to h } }.sortedBy { it.first }.map { (d, h) ->
        obj("day" to d, "end" to (if (h.end == "24:00") "23:59" else h.end), "Id" to sh.id * 10 + d, "shop_id" to sh.id, "start" to h.start) }

    fun shopJson(q: Req, sh: Shop, distM: Double? = null): Map<String, Any?> {
        val address = obj("addr1" to sh.addr1, "addr2" to sh.addr2, "city" to sh.city, "Id" to sh.id, "pincode" to sh.pincode,
            "shop_id" to sh.id, "state" to sh.state)
        val dist = distM?.let { obj("shop_id" to sh.id, "distance" to it) }
        return obj("Id" to sh.id, "name" to sh.name, "Images" to shopImages(q, sh), "ShopAddress" to address,
            "DistInfo" to dist, "dist_info" to dist, "region_id" to sh.regionId, "latitude" to sh.lat, "longitude" to sh.lng,
            "WorkingTime" to workingTime(sh), "is_enabled" to true, "is_setup_complete" to true, "packaging_time" to sh.packagingMin,
            "approval_time" to 5, "admin_id" to sh.id, "group_id" to 1, "created_at" to created, "updated_at" to created,
            "Admin" to obj("name" to sh.adminName, "phoneno" to sh.phone), "phoneno" to sh.phone)
    }

    fun activeShopJson(sh: Shop) = obj("admin_id" to sh.id, "approval_time" to 5, "created_at" to created, "group_id" to 1, "Id" to sh.id,
        "is_enabled" to true, "is_setup_complete" to true, "latitude" to sh.lat, "longitude" to sh.lng, "name" to sh.name,
        "packaging_time" to sh.packagingMin, "region_id" to sh.regionId, "updated_at" to created, "WorkingTime" to workingTime(sh))

    fun productCount(c: Category) = s.products.values.count { it.categoryId == c.id }

    fun categoryJson(q: Req, c: Category): Map<String, Any?> = obj("added_user_id" to 1, "created_at" to created, "group_id" to 1,
        "icon" to c.icon, "icon_url" to q.url("/media/seed/category-${c.id}.png"), "Id" to c.id, "is_approved" to true,
        "is_private" to false, "is_rejected" to false, "level" to (if (c.mainId == null) 1 else 2), "main_category_id" to c.mainId,
        "name" to c.name, "total_products" to productCount(c),
        "MainCategory" to c.mainId?.let { s.categories[it] }?.let { m ->
            obj("Id" to m.id, "level" to 1, "icon" to m.icon, "icon_url" to q.url("/media/seed/category-${m.id}.png"), "name" to m.name,
                "is_approved" to true, "is_rejected" to false, "is_private" to false, "main_category_id" to null, "added_user_id" to 1,
                "group_id" to 1, "created_at" to created, "total_products" to productCount(m), "MainCategory" to null)
        }, "disclaimer" to c.disclaimer)

    // The app shows a variant's name as the product's name, and its attribute name ("1 kg") as the choice.
    fun variantJson(q: Req, v: Variant) = obj("attribute_name" to v.name, "created_on" to created, "description" to null, "Id" to v.id,
        "image_url" to q.url("/media/seed/product-${v.productId}.png"), "Images" to productImages(q, s.products[v.productId]!!),
        "is_deleted" to false, "is_private" to false, "is_rejected" to false, "merchant" to null, "mrp" to v.mrp, "name" to s.products[v.productId]!!.name,
        "product_id" to v.productId, "sku" to v.sku, "unit" to v.unit, "updated_on" to created, "weight" to v.weight)

    fun lineFor(u: User?, invId: Int): CartLine? = u?.let { usr -> s.cart.values.firstOrNull { it.userId == usr.id && it.inventoryId == invId } }

    fun inventoryJson(q: Req, inv: Inventory): LinkedHashMap<String, Any?> {
        val v = s.variants[inv.variantId]!!
        val line = lineFor(q.user, inv.id)
        return obj("created_at" to created, "Id" to inv.id, "is_deleted" to false, "is_enabled" to true, "is_scheduled" to false,
            "price" to inv.price, "priority" to 1, "product_id" to v.productId, "shop_id" to inv.shopId, "shop_sku" to "S${inv.shopId}-${v.sku}",
            "updated_at" to created, "Variant" to variantJson(q, v), "variant_id" to v.id, "qty" to (line?.qty ?: 0),
            "cart_id" to (if (line != null) q.user!!.cartId else 0))
    }

    fun productJson(q: Req, p: Product): Map<String, Any?> {
        val vs = s.variants.values.filter { it.productId == p.id }
        return obj("added_user_id" to 1, "Category" to s.categories[p.categoryId]?.let { categoryJson(q, it) }, "category_id" to p.categoryId,
            "created_at" to created, "group_id" to 1, "Id" to p.id, "Images" to productImages(q, p), "is_approved" to true,
            "is_enabled" to true, "is_private" to false, "is_rejected" to false, "mrp" to (vs.firstOrNull()?.mrp ?: 0.0), "name" to p.name,
            "total_inventory" to s.inventories.values.count { i -> vs.any { it.id == i.variantId } }, "variant_of_id" to null,
            "weight" to (vs.firstOrNull()?.weight ?: 0.0), "unit" to (vs.firstOrNull()?.unit ?: ""), "description" to p.description,
            "sku" to vs.firstOrNull()?.sku, "manufacturer" to p.manufacturer)
    }

    fun invsOf(shopId: Int?, p: Product) = s.inventories.values.filter { i -> (shopId == null || i.shopId == shopId) && s.variants[i.variantId]?.productId == p.id }

    fun productDataJson(q: Req, p: Product, shopId: Int?): Map<String, Any?> {
        val invs = invsOf(shopId, p)
        val line = invs.firstNotNullOfOrNull { lineFor(q.user, it.id) }
        return obj("added_user" to 1, "category" to p.categoryId, "created_at" to created, "deleted" to null, "description" to p.description,
            "group" to null, "Id" to p.id, "images" to productImages(q, p), "Inventories" to invs.map { inventoryJson(q, it) },
            "is_approved" to true, "is_enabled" to true, "is_private" to false, "is_rejected" to false, "manufacturer" to p.manufacturer,
            "merchant" to null, "name" to p.name, "cart_id" to (if (line != null) q.user!!.cartId else 0),
            "variant_id" to -1)
    }

    fun promoJson(q: Req, p: Promo) = obj("Id" to p.id, "code" to p.code, "type" to p.type, "title" to p.title, "description" to p.description,
        "discounting_method" to "code", "discount_type" to p.discountType, "discount_value" to p.value, "param" to 0, "region_id" to 1,
        "max_discount_value" to 100, "min_price" to 0, "min_items" to 1, "start_date" to "2024-01-01T00:00:00.000Z",
        "end_date" to "2099-12-31T23:59:59.000Z", "max_usage" to 1000, "is_active" to true, "show_in_shop" to true, "show_in_main" to true,
        "priority" to p.id, "usage_count" to 0, "clicked_count" to 0, "updated_at" to created, "created_at" to created,
        "Image" to obj("Id" to p.id, "file_id" to "promo-${p.id}.png", "promotion_id" to p.id, "image_url" to q.url("/media/seed/promo-${p.id}.png"),
            "is_scale" to true, "scale_url_1024" to q.url("/media/seed/promo-${p.id}.png"), "scale_url_800" to q.url("/media/seed/promo-${p.id}.png"),
            "scale_url_600" to q.url("/media/seed/promo-${p.id}.png"), "scale_url_400" to q.url("/media/seed/promo-${p.id}.png"),
            "scale_url_200" to q.url("/media/seed/promo-${p.id}.png"), "scale_url_100" to q.url("/media/seed/promo-${p.id}.png")),
        "applied_category" to p.categoryIds.mapNotNull { s.categories[it] }.map { obj("Id" to p.id * 100 + it.id, "category_id" to it.id, "promotion_id" to p.id, "Category" to categoryJson(q, it)) },
        "applied_products" to p.productIds.mapNotNull { s.products[it] }.map { obj("Id" to p.id * 100 + it.id, "product_id" to it.id, "promotion_id" to p.id, "Product" to productJson(q, it)) },
        "applied_shops" to p.shopIds.mapNotNull { s.shops[it] }.map { obj("Id" to p.id * 100 + it.id, "shop_id" to it.id, "promotion_id" to p.id, "Shop" to shopJson(q, it)) })

    fun <T> page(list: List<T>, page: Int?, limit: Int?): List<T> {
        val l = (limit ?: 10).coerceAtLeast(1)
        val p = (page ?: 0).coerceAtLeast(0)
        return list.drop(p * l).take(l)
    }

    // ---------------------------------------------------------------- catalogue

    r.post(V + "region/by_code/", Auth.NONE) { q ->
        val code = q.i("code") ?: return@post sfail("Region code is required")
        val reg = s.sRegions.firstOrNull { it.code == code } ?: return@post sfail("No store region found for this location")
        store(obj("regions" to listOf(obj("Id" to reg.id, "code" to reg.code, "name" to reg.name,
            "Categories" to reg.categoryIds.mapNotNull { s.categories[it] }.mapIndexed { i, c ->
                obj("Id" to reg.id * 100 + c.id, "category_id" to c.id, "ref_count" to s.shops.values.count { c.id in it.categoryIds },
                    "region_id" to reg.id, "Category" to categoryJson(q, c))
            }))), "Region info")
    }

    r.post(V + "shop/near/", Auth.NONE) { q ->
        val lat = q.d("latitude") ?: return@post sfail("Location is required")
        val lng = q.d("longitude") ?: return@post sfail("Location is required")
        val code = q.i("region_code")
        val reg = if (code != null && code != 0) s.sRegions.firstOrNull { it.code == code } ?: return@post sfail("No store region found for this location")
                  else s.sRegionAt(lat, lng) ?: return@post store(obj("distances" to emptyList<Any>(), "shops" to emptyList<Any>()), "No shops near you")
        val cat = q.i("category_id"); val prod = q.i("product_id"); val ids = q.ints("shop_ids")
        val list = s.shops.values.filter { it.regionId == reg.id }
            .filter { cat == null || cat == 0 || cat in it.categoryIds }
            .filter { prod == null || prod == 0 || s.products[prod]?.let { p -> invsOf(it.id, p).isNotEmpty() } == true }
            .filter { ids.isEmpty() || it.id in ids }
            .map { it to (haversineKm(lat, lng, it.lat, it.lng) * 1000).roundToInt().toDouble() }
            .sortedBy { it.second }
        val pg = page(list, q.i("page"), q.i("page_limit", "limit"))
        store(obj("distances" to pg.map { obj("distance" to it.second, "shop_id" to it.first.id) },
            "shops" to pg.map { shopJson(q, it.first, it.second) }), if (pg.isEmpty()) "No more shops" else "Shops")
    }

    val categoriesByShop: (Req) -> Res = { q ->
        val sh = q.i("shop_id")?.let { s.shops[it] }
        if (sh == null) sfail("Shop not found")
        else {
            val parent = q.i("category_id")?.takeIf { it > 0 }
            val list = if (parent == null) sh.categoryIds.mapNotNull { s.categories[it] }
                       else s.categories.values.filter { it.mainId == parent && it.id in sh.categoryIds }
            store(obj("categories" to list.map { categoryJson(q, it) }, "source" to "shop"), "Categories")
        }
    }
    r.post(V + "category/used_by/shop/", Auth.NONE, categoriesByShop)
    r.post(V + "category/sub_category_by/shop/", Auth.OPTIONAL, categoriesByShop)

    r.post(V + "product/active/by_category/", Auth.OPTIONAL) { q ->
        val shopId = q.i("shop_id")?.takeIf { it > 0 }
        if (shopId != null && s.shops[shopId] == null) return@post sfail("Shop not found")
        val cat = q.i("category")?.takeIf { it > 0 }
        val name = q.s("name")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
        val pid = q.i("product_id")?.takeIf { it > 0 }
        val regionShops = s.shops.values.filter { shopId == null || it.id == shopId }
        val list = s.products.values.filter { p -> regionShops.any { invsOf(it.id, p).isNotEmpty() } }
            .filter { cat == null || it.categoryId == cat || s.categories[it.categoryId]?.mainId == cat }
            .filter { name == null || it.name.lowercase().contains(name) || it.description.lowercase().contains(name) }
            .filter { pid == null || it.id == pid }
        val pg = page(list, q.i("page"), q.i("limit"))
        store(obj("activeShops" to regionShops.filter { sh -> pg.any { invsOf(sh.id, it).isNotEmpty() } }.map { activeShopJson(it) },
            "products_available" to pg.map { productDataJson(q, it, shopId) }), if (pg.isEmpty()) "No more products" else "Products")
    }

    fun productDetails(q: Req, p: Product, shopId: Int) = obj("added_user" to 1, "category" to p.categoryId, "created_at" to created,
        "description" to p.description, "id" to p.id, "inventory" to invsOf(shopId, p).map { inv ->
            inventoryJson(q, inv).also { m ->
                m["Variant"] = (m["Variant"] as Map<*, *>).let { v -> LinkedHashMap<String, Any?>().apply {
                    v.forEach { (k, x) -> put(k as String, x) }
                    put("Category", s.categories[p.categoryId]?.let { categoryJson(q, it) })
                    put("description", p.description)
                } }
            }
        }, "is_deleted" to false, "is_private" to false, "merchant" to shopId, "name" to p.name)

    r.get(V + "inventory/get/{shop}/product/{id}", Auth.OPTIONAL) { q ->
        val sh = q.p("shop").toIntOrNull()?.let { s.shops[it] } ?: return@get sfail("Shop not found", emptyList<Any>())
        val p = q.p("id").toIntOrNull()?.let { s.products[it] } ?: return@get sfail("Product not found", emptyList<Any>())
        if (invsOf(sh.id, p).isEmpty()) return@get sfail("This product is not available in this shop", emptyList<Any>())
        store(listOf(productDetails(q, p, sh.id)), "Product details")
    }

    r.post(V + "inventory/by_id/") { q ->
        val inv = q.i("id")?.let { s.inventories[it] } ?: return@post sfail("Inventory not found", emptyList<Any>())
        val p = s.products[s.variants[inv.variantId]!!.productId]!!
        store(listOf(productDetails(q, p, inv.shopId)), "Product details")
    }

    r.post(V + "promotions/by_shop/", Auth.NONE) { q ->
        val id = q.i("shop_id") ?: return@post sfail("Shop id is required")
        if (s.shops[id] == null) return@post sfail("Shop not found")
        store(obj("active" to s.promos.filter { id in it.shopIds }.map { promoJson(q, it) }), "Promotions")
    }

    r.post(V + "promotions/by_loc/", Auth.NONE) { q ->
        val rid = q.i("region_id")
        val reg = s.sRegions.firstOrNull { it.id == rid } ?: run {
            val lat = q.d("latitude"); val lng = q.d("longitude")
            if (lat != null && lng != null) s.sRegionAt(lat, lng) else null
        } ?: return@post store(obj("active" to emptyList<Any>()), "No promotions")
        store(obj("active" to s.promos.filter { p -> p.shopIds.isEmpty() || p.shopIds.any { s.shops[it]?.regionId == reg.id } }.map { promoJson(q, it) }), "Promotions")
    }

    r.post(V + "search/global/", Auth.NONE) { q ->
        val text = q.s("name")?.trim()?.lowercase() ?: ""
        val lat = q.d("latitude") ?: 0.0; val lng = q.d("longitude") ?: 0.0
        val radiusM = (q.i("radius") ?: 50000).toDouble()
        val rid = q.i("region_id")
        val inArea = s.shops.values.filter { (rid == null || rid == 0 || it.regionId == rid) && haversineKm(lat, lng, it.lat, it.lng) * 1000 <= radiusM }
        val found = when (q.i("search_flag")) {
            101 -> inArea.filter { sh -> s.products.values.any { p -> p.name.lowercase().contains(text) && invsOf(sh.id, p).isNotEmpty() } }
            102 -> inArea.filter { it.name.lowercase().contains(text) }
            else -> return@post sfail("Invalid search type")
        }.sortedBy { haversineKm(lat, lng, it.lat, it.lng) }
        val pg = page(found, q.i("page"), q.i("limit"))
        store(obj("shops" to pg.map { shopJson(q, it, (haversineKm(lat, lng, it.lat, it.lng) * 1000).roundToInt().toDouble()) }, "total" to found.size),
            if (found.isEmpty()) "No results found" else "Search results")
    }

    // ---------------------------------------------------------------- user / cart

    fun cartItemJson(q: Req, l: CartLine): Map<String, Any?> {
        val inv = s.inventories[l.inventoryId]!!
        val v = s.variants[inv.variantId]!!
        val p = s.products[v.productId]!!
        return obj("cart_id" to q.me.cartId, "created_on" to l.created, "Id" to l.id, "qty" to l.qty, "updated_on" to l.updated,
            "variant" to v.id, "Item" to obj("description" to p.description, "images" to productImages(q, p), "inventory_id" to inv.id,
                "is_deleted" to false, "is_private" to false, "is_rejected" to false, "mrp" to v.mrp, "price" to inv.price,
                "product_id" to p.id, "shop_id" to inv.shopId, "sku" to v.sku, "unit" to v.unit, "variant_id" to v.id,
                "variant_name" to p.name, "attribute_name" to v.name, "weight" to v.weight, "product_name" to p.name,
                "inventory_details" to obj("id" to inv.id, "is_deleted" to false, "is_enabled" to true, "is_scheduled" to false, "is_available" to (inv.stock > 0))))
    }

    fun myLines(q: Req) = s.cart.values.filter { it.userId == q.me.id }
    fun lineShop(l: CartLine) = s.inventories[l.inventoryId]!!.shopId
    fun lineTotal(l: CartLine) = s.inventories[l.inventoryId]!!.price * l.qty
    fun lineMrp(l: CartLine) = s.variants[s.inventories[l.inventoryId]!!.variantId]!!.mrp * l.qty

    fun cartRes(q: Req, l: CartLine, qty: Int, msg: String) = store(obj("item" to obj("cart_id" to q.me.cartId, "Id" to l.id,
        "inventory_id" to l.inventoryId, "variant_id" to s.inventories[l.inventoryId]!!.variantId, "qty" to qty, "shop_id" to lineShop(l))), msg)

    r.get(V + "user/info/") { q ->
        val u = q.me
        store(obj("info" to obj("Cart" to listOf(obj("cachedUserId" to null, "CartItem" to myLines(q).map { cartItemJson(q, it) },
            "Id" to u.cartId, "user_id" to "store-${u.id}")), "email" to u.email, "id" to "store-${u.id}", "name" to u.name,
            "phone" to u.phone, "token" to "", "user_id" to u.id)), "User info")
    }

    r.post(V + "user/create/device_id/") { q -> store(obj("device_id" to "customer-${q.me.id}"), "Device id created") }

    r.post(V + "fb/register/token/") { q ->
        if (q.s("client_id").isNullOrBlank() || q.s("topic").isNullOrBlank()) return@post sfail("client_id and topic are required")
        q.me.devices += q.s("client_id")!!
        store(null, "Registered to topic")
    }

    r.post(V + "cart/add/") { q ->
        val inv = q.i("inventory_id")?.let { s.inventories[it] } ?: return@post sfail("Product not found")
        val shopId = q.i("shop_id")
        if (shopId != null && shopId != 0 && shopId != inv.shopId) return@post sfail("Product does not belong to this shop")
        val cid = q.i("cart_id")
        if (cid != null && cid != 0 && cid != q.me.cartId) return@post sfail("Invalid cart")
        val qty = q.i("qty") ?: 1
        if (qty < 1) return@post sfail("Quantity must be at least 1")
        if (!s.isShopOpen(s.shops[inv.shopId]!!)) return@post sfail("${s.shops[inv.shopId]!!.name} is closed now")
        if (inv.stock <= 0) return@post sfail("This item is out of stock")
        val now = s.fmtUtc()
        val had = lineFor(q.user, inv.id)?.qty ?: 0
        if (had + qty > 20) return@post sfail("You can add at most 20 of this item")
        if (had + qty > inv.stock) return@post sfail("Only ${inv.stock} of this item left in stock")
        val l = lineFor(q.user, inv.id) ?: CartLine(s.nextId(), q.me.id, inv.id, 0, now).also { s.cart[it.id] = it }
        l.qty += qty; l.updated = now; l.cartId = cid ?: 0
        cartRes(q, l, l.qty, "Item added to cart")
    }

    r.post(V + "cart/remove/") { q ->
        val l = q.i("id")?.let { s.cart[it] }?.takeIf { it.userId == q.me.id } ?: return@post sfail("Cart item not found")
        s.cart.remove(l.id)
        cartRes(q, l, 0, "Item removed from cart")
    }

    r.post(V + "cart/update/") { q ->
        val l = q.i("id")?.let { s.cart[it] }?.takeIf { it.userId == q.me.id } ?: return@post sfail("Cart item not found")
        val qty = q.i("qty") ?: return@post sfail("Quantity is required")
        if (qty > 20) return@post sfail("You can add at most 20 of this item")
        if (qty > s.inventories[l.inventoryId]!!.stock) return@post sfail("Only ${s.inventories[l.inventoryId]!!.stock} of this item left in stock")
        if (qty <= 0) { s.cart.remove(l.id); return@post cartRes(q, l, 0, "Item removed from cart") }
        l.qty = qty; l.updated = s.fmtUtc()
        cartRes(q, l, l.qty, "Cart updated")
    }

    r.get(V + "cart/user/") { q ->
        val shop = q.q("shop")?.toIntOrNull()
        store(obj("cartItems" to myLines(q).filter { shop == null || lineShop(it) == shop }.map { cartItemJson(q, it) }), "Cart items")
    }

    r.post(V + "cart/items/by_shop/") { q ->
        val lines = myLines(q)
        val cartTotal = round2(lines.sumOf { lineTotal(it) })
        val nameFilter = q.s("shop_name")?.lowercase()?.takeIf { it.isNotBlank() }
        val groups = lines.groupBy { lineShop(it) }.mapNotNull { (sid, ls) -> s.shops[sid]?.let { it to ls } }
            .filter { nameFilter == null || it.first.name.lowercase().contains(nameFilter) }
        val pg = if (q.i("page") != null || q.i("limit") != null) page(groups, q.i("page"), q.i("limit")) else groups
        store(obj("cart_items" to pg.map { (sh, ls) ->
            obj("id" to sh.id, "images" to obj("file_id" to "shop-${sh.id}.png", "Id" to sh.id, "image_url" to q.url("/media/seed/shop-${sh.id}.png"),
                "is_scale" to true, "scale_url_100" to q.url("/media/seed/shop-${sh.id}.png"), "scale_url_1024" to q.url("/media/seed/shop-${sh.id}.png"),
                "scale_url_200" to q.url("/media/seed/shop-${sh.id}.png"), "scale_url_400" to q.url("/media/seed/shop-${sh.id}.png"),
                "scale_url_600" to q.url("/media/seed/shop-${sh.id}.png"), "scale_url_800" to q.url("/media/seed/shop-${sh.id}.png"), "shop" to sh.id),
                "name" to sh.name, "total_store_amt" to round2(ls.sumOf { lineTotal(it) }), "total_item_count" to ls.sumOf { it.qty },
                "total_cart_amt" to cartTotal)
        }, "store_count" to groups.size), if (groups.isEmpty()) "Your cart is empty" else "Cart")
    }

    r.get(V + "cart/user/all/") { q ->
        store(myLines(q).groupBy { lineShop(it) }.mapNotNull { (sid, ls) -> s.shops[sid]?.let { it to ls } }.map { (sh, ls) ->
            obj("item_count" to ls.sumOf { it.qty }, "details" to shopJson(q, sh), "items" to ls.map { cartItemJson(q, it) },
                "amounts" to obj("total_mrp" to round2(ls.sumOf { lineMrp(it) }), "total_store_amt" to round2(ls.sumOf { lineTotal(it) })))
        }, "Cart")
    }

    // ---------------------------------------------------------------- pricing

    class Pricing(val shop: Shop, val lines: List<CartLine>, val total: Double, val mrp: Double, val weight: Double, val km: Double,
                  val delivery: Double, val discount: Double, val delDiscount: Double, val minutes: Int, val campaign: Campaign?)

    fun paymentOptions(u: User) = listOfNotNull(obj("id" to 1, "type" to "Cash on Delivery"), obj("id" to 2, "type" to "Online"),
        if (u.walletAllowed) obj("id" to 3, "type" to "Wallet") else null)

    /** Prices the given cart lines for delivery to (lat, lng); returns an error message instead when it can't. */
    fun price(q: Req, ids: List<Int>, lat: Double?, lng: Double?, campaignId: Int?): Any {
        if (ids.isEmpty()) return "Your cart is empty"
        val lines = ids.map { id -> s.cart[id]?.takeIf { it.userId == q.me.id } ?: return "Some items in your cart are no longer available" }
        val shopIds = lines.map { lineShop(it) }.distinct()
        if (shopIds.size != 1) return "Items from different shops must be ordered separately"
        val shop = s.shops[shopIds[0]]!!
        if (!s.isShopOpen(shop)) return "${shop.name} is closed now"
        lines.firstOrNull { it.qty > s.inventories[it.inventoryId]!!.stock }?.let {
            return "${s.products[s.variants[s.inventories[it.inventoryId]!!.variantId]!!.productId]!!.name} is out of stock"
        }
        if (lat == null || lng == null) return "Delivery location is required"
        val km = round2(haversineKm(lat, lng, shop.lat, shop.lng) * 1.25)
        if (km > 15.0) return "This shop does not deliver to your location"
        val total = round2(lines.sumOf { lineTotal(it) })
        val mrp = round2(lines.sumOf { lineMrp(it) })
        val weight = round2(lines.sumOf { s.variants[s.inventories[it.inventoryId]!!.variantId]!!.weight * it.qty })
        val delivery = round2(20.0 + 8.0 * km + (if (weight > 10) 20.0 else 0.0))
        var discount = 0.0; var delDiscount = 0.0
        val camp = campaignId?.takeIf { it > 0 }?.let { cid -> s.campaigns.firstOrNull { it.id == cid } ?: return "Invalid offer" }
        if (camp != null) {
            if (total < camp.minOrder) return "Minimum order value for this offer is ₹${camp.minOrder}"
            if (camp.freeDelivery) delDiscount = delivery
            if (camp.discType == "percentage") discount = round2(minOf(total * camp.value / 100.0, camp.maxDisc.toDouble()))
            else if (camp.value > 0) discount = minOf(total, camp.value.toDouble())
        }
        return Pricing(shop, lines, total, mrp, weight, km, delivery, discount, delDiscount, shop.packagingMin + (km / 20.0 * 60).roundToInt(), camp)
    }

    fun hms(min: Int) = "%02d:%02d:00".format(min / 60, min % 60)

    r.post(V + "order/estimate/delivery_price/") { q ->
        val p = price(q, q.ints("cart_items"), q.d("latitude"), q.d("longitude"), q.i("campaign_id"))
        if (p is String) return@post sfail(p)
        p as Pricing
        store(obj("total_weight" to p.weight, "total_price" to p.total,
            "delivery_details" to obj("delivery_amount" to p.delivery, "distance" to p.km, "estimated_time" to hms(p.minutes)),
            "discount_amount" to round2(p.discount + p.delDiscount), "payment_options" to paymentOptions(q.me)), "Delivery price")
    }

    r.post(V + "campaign/by_user") { q ->
        val cid = q.i("cart_id")
        if (cid != null && cid != 0 && cid != q.me.cartId) return@post sfail("Invalid cart")
        val list = s.campaigns.map { c ->
            obj("attributes" to obj("campaign_id" to c.id, "category_id" to 0, "expiry" to 0, "free_delivery" to c.freeDelivery, "id" to c.id,
                "max_disc_value" to c.maxDisc, "min_order_value" to c.minOrder, "min_user_order" to 0, "product_id" to 0,
                "purchase_duration" to 0, "region_id" to 1, "shop_id" to 0, "user_redemption_limit" to 5),
                "calculation_type" to (if (c.discType == "percentage") 1 else 2), "code" to c.code, "created_by" to "admin",
                "created_on" to created, "description" to c.description, "disc_type" to c.discType, "disc_value" to c.value,
                "end_date" to "2099-12-31T23:59:59.000Z", "id" to c.id, "is_published" to true, "name" to c.name,
                "start_date" to "2024-01-01T00:00:00.000Z", "status" to "active", "updated_by" to "admin", "updated_on" to created)
        }
        store(obj("data" to list, "total_campaigns" to list.size), "Offers")
    }

    // ---------------------------------------------------------------- shop orders

    fun orderJson(o: SOrder) = obj("Id" to o.id, "order_id" to o.key, "user_id" to o.userId, "shop_id" to o.shopId,
        "additional_info" to o.additionalInfo, "discount_code" to o.campaignCode, "discounted_price" to o.totalPrice,
        "final_price" to o.finalPrice, "delivery_price" to o.deliveryPrice, "total_price" to o.finalPrice, "total_items" to o.items.sumOf { it.qty },
        "total_weight" to o.totalWeight, "expected_time_minutes" to o.expectedDeliverySeconds / 60,
        "expected_time_delivery_seconds" to o.expectedDeliverySeconds, "is_del_paid_by_customer" to true, "country" to o.country,
        "city" to o.city, "state" to o.state, "pincode" to o.pincode, "addr1" to o.addr1, "addr2" to o.addr2, "lat" to o.lat, "lon" to o.lon,
        "landmark" to o.landmark, "phoneno" to o.phone, "status" to o.status, "paymentKind" to paymentKind(o.paymentType),
        "region_id" to "1", "region_name" to "Bengaluru", "created_at" to o.createdAt, "last_update" to o.lastUpdate)

    fun itemJson(q: Req, o: SOrder, it: SItem): Map<String, Any?> {
        val inv = s.inventories[it.inventoryId]!!; val v = s.variants[inv.variantId]!!; val p = s.products[v.productId]!!
        return obj("Id" to it.id, "order_id" to o.id, "product_id" to p.id, "product_mrp" to it.mrp, "variant_name" to v.name,
            "product_name" to p.name, "product_price" to it.price, "unit_with_value" to v.name,
            "ProductVariant" to obj("created_on" to created, "description" to p.description, "Id" to v.id,
                "image_url" to q.url("/media/seed/product-${p.id}.png"), "is_deleted" to false, "is_private" to false, "is_rejected" to false,
                "merchant" to null, "mrp" to v.mrp, "product" to p.id, "sku" to v.sku, "unit" to v.unit, "updated_on" to created,
                "VariantImages" to emptyList<Any>(), "variant_name" to v.name, "attribute_name" to v.attr, "weight" to v.weight),
            "qty" to it.qty, "shop_id" to o.shopId)
    }

    fun riderJson(q: Req, o: SOrder): Map<String, Any?>? =
        if (o.status in listOf("DriverAccepted", "Enroute", "Delivered")) RIDERS[o.id % RIDERS.size].let {
            obj("id" to it.id, "name" to it.name, "phone" to it.phone, "photo" to q.url("/media/rider/${it.id}.png"),
                "vehicle_type" to it.vehicleType, "vehicle_number" to it.vehicleNumber)
        } else null

    fun shopOrderJson(q: Req, o: SOrder) = obj("Id" to o.id, "OrderItems" to o.items.map { itemJson(q, o, it) },
        "additional_info" to o.additionalInfo, "addr1" to o.addr1, "addr2" to o.addr2, "city" to o.city, "country" to o.country,
        "created_at" to o.createdAt, "discount_code" to o.campaignCode, "discounted_price" to o.totalPrice,
        "expected_time_delivery_minutes" to o.expectedDeliverySeconds / 60, "expected_time_minutes" to o.expectedDeliverySeconds / 60,
        "landmark" to o.landmark, "last_update" to o.lastUpdate, "lat" to o.lat, "lon" to o.lon, "order_id" to o.key,
        "paymentKind" to paymentKind(o.paymentType), "phoneno" to o.phone, "pincode" to o.pincode, "shop_id" to o.shopId,
        "state" to o.state, "status" to o.status, "total_items" to o.items.sumOf { it.qty }, "total_price" to o.finalPrice,
        "user_id" to o.userId, "Shop" to shopJson(q, s.shops[o.shopId]!!))

    val cancellable = listOf("Placed", "PaymentPending", "PaymentFailed", "Approved")

    fun detailsJson(q: Req, o: SOrder): Map<String, Any?> {
        val u = s.users[o.userId]!!
        val m = orderJson(o)
        m["prod_discount"] = o.discount; m["del_discount"] = o.delDiscount
        m["Shop"] = shopJson(q, s.shops[o.shopId]!!)
        m["User"] = obj("email" to u.email, "phoneno" to u.phone, "name" to u.name)
        m["Rider"] = riderJson(q, o)
        m["OrderUpdates"] = o.updates.mapIndexed { i, (st, at) -> obj("Id" to o.id * 100 + i, "order_id" to o.key, "status" to st, "created_at" to at) }
        m["OrderItems"] = o.items.map { itemJson(q, o, it) }
        m["cancel_reason"] = o.cancelReason; m["cancellation_comment"] = o.cancelComment
        return obj("orders" to listOf(m), "can_cancel" to (o.status in cancellable), "length" to 1)
    }

    fun myOrder(q: Req, key: String?): SOrder? = s.shopOrders.values.firstOrNull { (it.key == key || it.id.toString() == key) && it.userId == q.me.id }

    r.post(V + "order/create/") { q ->
        val u = q.me
        val p = price(q, q.ints("cart_items"), q.d("latitude"), q.d("longitude"), q.i("campaign_id"))
        if (p is String) return@post sfail(p)
        p as Pricing
        val shopId = q.i("shop_id")
        if (shopId != null && shopId != 0 && shopId != p.shop.id) return@post sfail("Cart items do not belong to this shop")
        val addr1 = q.s("addr1")?.trim() ?: ""
        if (addr1.isEmpty()) return@post sfail("Delivery address is required")
        val type = q.i("payment_type") ?: return@post sfail("Please select a payment option")
        if (type !in listOf(1, 2, 3, 4)) return@post sfail("Invalid payment option")
        val final = round2(p.total + p.delivery - p.discount - p.delDiscount)
        if (type == 3) {
            if (!u.walletAllowed) return@post sfail("Wallet is not enabled for your account")
            if (u.wallet < final) return@post sfail("Insufficient wallet balance")
        }
        val o = SOrder(s.nextId(), u.id, p.shop.id)
        o.key = "SO" + o.id.toString().padStart(6, '0')
        p.lines.forEach { l ->
            val inv = s.inventories[l.inventoryId]!!
            o.items += SItem(s.nextId(), inv.id, l.qty, inv.price, s.variants[inv.variantId]!!.mrp)
            inv.stock -= l.qty
        }
        o.addr1 = addr1; o.addr2 = q.s("addr2") ?: ""; o.city = q.s("city") ?: ""; o.state = q.s("state") ?: ""
        o.pincode = q.s("pincode") ?: ""; o.landmark = q.s("landmark") ?: ""
        o.lat = q.d("latitude")!!; o.lon = q.d("longitude")!!
        o.phone = u.phone
        o.additionalInfo = q.s("additional_info") ?: ""
        o.totalPrice = p.total; o.totalMrp = p.mrp; o.totalWeight = p.weight
        o.deliveryPrice = p.delivery; o.discount = p.discount; o.delDiscount = p.delDiscount
        o.finalPrice = final
        o.campaignCode = p.campaign?.code ?: (q.s("code") ?: "")
        o.paymentType = type
        o.expectedDeliverySeconds = q.s("expected_time_delivery_seconds")?.toDoubleOrNull()?.toInt() ?: (p.minutes * 60)
        o.createdAt = s.fmtUtc()
        s.shopOrders[o.id] = o
        if (type == 3) {
            s.walletTxn(u, o.key, final, 0.0, o.key, "Shop order payment")
            o.walletDebited = final
            o.paid = true
        }
        s.shopStatus(o, if (type == 2 || type == 4) "PaymentPending" else "Placed")
        p.lines.forEach { s.cart.remove(it.id) }
        if (o.status == "Placed") s.addNotification(u, "Order placed", "Your order ${o.key} from ${p.shop.name} has been placed.")
        store(obj("order" to orderJson(o)), "Order created successfully")
    }

    r.post(V + "order/create/cf_session/") { q ->
        val o = myOrder(q, q.s("order_id")) ?: return@post sfail("Order not found")
        if (o.paymentType != 2 && o.paymentType != 4) return@post sfail("This order is not an online payment order")
        if (o.paid) return@post sfail("Order is already paid")
        if (o.status !in listOf("PaymentPending", "PaymentFailed")) return@post sfail("Payment is not allowed for this order")
        val ss = s.newSession("shop", o.key, o.finalPrice)
        store(obj("payment_session_id" to ss.id, "notifyURL" to q.url("/v/2/order/payment/notify/"), "order_id" to o.key), "Payment session created")
    }

    r.post(V + "order/create/token/") { q ->
        val o = myOrder(q, q.s("order_id")) ?: return@post sfail("Order not found")
        if (o.paid) return@post sfail("Order is already paid")
        val ss = s.newSession("token", o.key, o.finalPrice)
        store(obj("cftoken" to ss.id, "notifyURL" to q.url("/v/2/order/payment/notify/"), "order_id" to o.key), "Token generated")
    }

    r.get(V + "order/payment/check-status/") { q ->
        val o = myOrder(q, q.q("order_id")) ?: return@get sfail("Order not found", obj("is_success" to false))
        if (!o.paid && s.isRefPaid(o.key)) s.markGatewayPaid(o.key)
        store(obj("is_success" to o.paid), if (o.paid) "Payment successful" else "Payment not received")
    }

    r.get(V + "order/payment/status/") { q ->
        val o = myOrder(q, q.q("order_id")) ?: return@get sfail("Order not found")
        val u = q.me
        store(obj("cf_order_id" to o.id, "created_at" to o.createdAt,
            "customer_details" to obj("customer_id" to u.id, "customer_name" to u.name, "customer_email" to u.email, "customer_phone" to u.phone),
            "entity" to "order", "order_amount" to o.finalPrice, "order_currency" to "INR", "order_expiry_time" to "2099-12-31T23:59:59.000Z",
            "order_id" to o.key, "order_meta" to obj("return_url" to null, "notify_url" to q.url("/v/2/order/payment/notify/"), "payment_methods" to null),
            "order_note" to "", "order_splits" to emptyList<Any>(), "order_status" to (if (o.paid) "PAID" else "ACTIVE"), "order_tags" to null,
            "order_token" to (s.sessions.values.lastOrNull { it.ref == o.key }?.id ?: ""), "payment_link" to "",
            "payments" to obj("url" to q.url("/v/2/order/payment/status/?order_id=${o.key}")),
            "refunds" to obj("url" to q.url("/v/2/order/payment/status/?order_id=${o.key}")),
            "settlements" to obj("url" to q.url("/v/2/order/payment/status/?order_id=${o.key}"))), "Payment status")
    }

    r.post(V + "order/payment/failed/{order_id}") { q ->
        val o = myOrder(q, q.p("order_id")) ?: return@post sfail("Order not found")
        if (o.paid) return@post sfail("Order is already paid")
        if (o.status == "PaymentPending") s.shopStatus(o, "PaymentFailed")
        store(obj("order_id" to o.key), "Order marked as payment failed")
    }

    r.get(V + "order/by_status") { q ->
        val statuses = when (q.q("by_status")?.lowercase()) {
            "inprogress" -> listOf("Placed", "PaymentPending", "Approved", "Packed", "DriverAccepted", "Enroute")
            "completed" -> listOf("Delivered", "CancelledCustomer", "CancelledMerchant", "CancelledBravenia", "Undelivered", "PaymentFailed")
            "all", null -> null
            else -> return@get sfail("Invalid status filter")
        }
        val all = s.shopOrders.values.filter { it.userId == q.me.id && (statuses == null || it.status in statuses) }.reversed()
        val pg = page(all, q.q("page")?.toIntOrNull(), q.q("limit")?.toIntOrNull())
        store(obj("length" to all.size, "orders" to pg.map { shopOrderJson(q, it) }), if (pg.isEmpty()) "No more orders" else "Orders")
    }

    r.get(V + "order/details/{id}") { q ->
        val o = myOrder(q, q.p("id")) ?: return@get sfail("Order not found")
        store(detailsJson(q, o), "Order details")
    }

    r.post(V + "order/user_cancel/reasons") { _ -> store(s.shopCancelReasons.map { obj("id" to it.first, "type" to it.second) }, "Cancel reasons") }

    r.post(V + "order/cancel/{id}") { q ->
        val o = myOrder(q, q.p("id")) ?: return@post sfail("Order not found")
        if (o.status !in cancellable) return@post sfail("This order can no longer be cancelled")
        val reason = q.i("reason")
        val rtext = reason?.let { rid -> s.shopCancelReasons.firstOrNull { it.first == rid }?.second ?: return@post sfail("Invalid cancel reason") }
        o.cancelReason = rtext ?: ""
        o.cancelComment = q.s("comment") ?: ""
        if (o.paid && o.paymentType != 1) {
            s.walletTxn(s.users[o.userId]!!, o.key, 0.0, o.finalPrice, o.key, "Refund for cancelled shop order")
            o.walletDebited = 0.0
        }
        o.items.forEach { s.inventories[it.inventoryId]!!.stock += it.qty }
        s.shopStatus(o, "CancelledCustomer")
        store(obj("order" to orderJson(o)), "Order cancelled successfully")
    }

    fun orderPdfLines(o: SOrder): List<String> {
        val sh = s.shops[o.shopId]!!
        val l = arrayListOf("Order: ${o.key}", "Shop: ${sh.name}, ${sh.addr1}, ${sh.city}", "Date: ${o.createdAt}", "Deliver to: ${o.addr1} ${o.addr2} ${o.city} ${o.pincode}")
        o.items.forEach { val v = s.variants[s.inventories[it.inventoryId]!!.variantId]!!
            l += "${s.products[v.productId]!!.name} (${v.name}) x ${it.qty} = INR %.2f".format(it.price * it.qty) }
        l += "Items: INR %.2f".format(o.totalPrice)
        l += "Delivery: INR %.2f".format(o.deliveryPrice)
        l += "Discount: INR %.2f".format(o.discount + o.delDiscount)
        l += "Total: INR %.2f (${paymentKind(o.paymentType)})".format(o.finalPrice)
        l += "Status: ${o.status}"
        return l
    }

    r.get(V + "order/invoice-pdf/") { q ->
        val o = myOrder(q, q.q("order_id")) ?: return@get sfail("Order not found")
        if (o.status in listOf("PaymentPending", "PaymentFailed")) return@get sfail("Invoice is available once the order is paid")
        pdf(makePdf("Tax Invoice", orderPdfLines(o)), "invoice-${o.key}.pdf")
    }

    r.get(V + "order/generate_summary/") { q ->
        val o = myOrder(q, q.q("order_id")) ?: return@get sfail("Order not found")
        pdf(makePdf("Order Summary", orderPdfLines(o)), "summary-${o.key}.pdf")
    }
}

fun paymentKind(t: Int) = when (t) { 1 -> "COD"; 2 -> "ONLINE"; 3 -> "WALLET"; 4 -> "UPI"; else -> "UNKNOWN" }
