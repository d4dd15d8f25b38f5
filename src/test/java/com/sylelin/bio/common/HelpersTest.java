package com.sylelin.bio.common;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** The helpers that no screen uses. */
public class HelpersTest {
	/** A bean read by JsonBean: its fields match the JSON. */
	public static class Veg extends JsonBean<Veg> {
		/**
		 * Package-private and filled by JsonBean; the list keeps the JSON array order.
		 */
		String name;
	}

	@Test
	public void jsonBeanListHoldsBeansOfItsClass() throws Exception {
		// Reading .name at index 1 checks the order, and also that the elements really are Veg.
		List<Veg> list = new Veg().getParsedObjList("[{\"name\":\"番茄\"},{\"name\":\"黄瓜\"}]");
		assertEquals("黄瓜", list.get(1).name);
	}
}
