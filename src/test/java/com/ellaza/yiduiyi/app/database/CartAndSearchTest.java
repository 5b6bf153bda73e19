/*
 * Tests cover the local database handlers from DBManager. The cart test checks adding, updating,
 * deleting, counting and existence checks; the search test checks that history is newest first,
 * without repeats, and can be cleared. Each test empties its table first, because the data in the
 * shared instance would otherwise carry over.
 */
package com.ellaza.yiduiyi.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.ellaza.yiduiyi.app.MyApp;
import com.ellaza.yiduiyi.app.bean.CartItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartAndSearchTest {

	private static CartItemBean item(int id, int num, String price) {
		// The title and image URL are derived from the id, so items differ only in id, number and
		// price.
		CartItemBean d = new CartItemBean();
		d.setId(id);
		d.setNum(num);
		d.setPrice(price);
		d.setTitle("商品" + id);
		d.setImg("http://127.0.0.1/" + id + ".png");
		return d;
	}

	@Test
	public void cartAddsUpdatesDeletesAndCounts() {
		CartHandler cart = DBManager.getInstance(MyApp.instance).getCartHandler();
		cart.clearCart();
		cart.addCartItem(item(1, 1, "10.5"));
		cart.addCartItem(item(2, 3, "2"));
		assertEquals(2, cart.getCount());
		assertTrue(cart.isExist(2));

		CartItemBean first = cart.getCartItem(1);
		first.setNum(4);
		// updateCartItem returns the number of rows changed: 1 for an existing id.
		assertEquals(1, cart.updateCartItem(first));
		assertEquals(4, cart.getCartItem(1).getNum());
		assertEquals("10.5", cart.getCart().get(0).getPrice());

		assertTrue(cart.delCartItem(2));
		// Deleting an id that is already gone returns false.
		assertFalse(cart.delCartItem(2));
		assertFalse(cart.isExist(2));
		assertNull(cart.getCartItem(2));
		assertEquals(1, cart.getCart().size());

		cart.clearCart();
		assertEquals(0, cart.getCount());
	}

	@Test
	public void searchHistoryIsNewestFirstWithoutRepeatsAndClears() throws InterruptedException {
		SearchHandler search = DBManager.getInstance(MyApp.instance).getSearchHandler();
		search.DelAll();
		for (String word : new String[] {"火锅", "奶茶", "电影", "火锅"}) {
			// Adds are spaced slightly apart in time, since the expected order is newest first.
			Thread.sleep(2);
			search.AddSearchHistory(word);
		}
		List<String> history = search.getSearchHistory();
		// The repeated word moves to the front instead of appearing twice, so three entries
		// remain.
		assertEquals(Arrays.asList("火锅", "电影", "奶茶"), history);

		search.DelAll();
		assertTrue(search.getSearchHistory().isEmpty());
	}
}
