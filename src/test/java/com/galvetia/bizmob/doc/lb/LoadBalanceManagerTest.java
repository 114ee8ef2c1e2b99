/*
 * Checks LoadBalanceManager over a RoundRobin policy. Elements are handed out in turn, registered
 * handlers hear of initialization, each add and each remove, and an empty policy throws
 * NoLoadBalanceElementException. A handler registered with a manager can also change that
 * manager's elements through its own methods.
 */
package com.galvetia.bizmob.doc.lb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoadBalanceManagerTest {

	@Test
	void roundRobinHandsElementsOutInTurnAndTellsHandlers() throws Exception {
		List<String> events = new ArrayList<String>();
		LoadBalanceManager<String> manager = new LoadBalanceManager<String>(new RoundRobin<String>());
		manager.addLoadBalanceElementHandler(new LoadBalanceElementHandler<String>() {
			@Override
			public void onInitialized(List<String> elements) {
				events.add("init" + elements);
			}

			@Override
			public void onAdded(String element) {
				events.add("add " + element);
			}

			@Override
			public void onRemoved(String element) {
				events.add("remove " + element);
			}
		});

		manager.initializeElements(Arrays.asList("a", "b"));
		manager.addElement("c");
		// Adding "c" twice fires two add events, but the four picks a, b, c, a show the rotation
		// holds it once.
		manager.addElement("c");
		assertEquals(Arrays.asList("a", "b", "c", "a"),
				Arrays.asList(manager.getElement(), manager.getElement(), manager.getElement(), manager.getElement()));

		// After c is removed, the next picks are b then a.
		manager.removeElement("c");
		assertEquals(Arrays.asList("b", "a"), Arrays.asList(manager.getElement(), manager.getElement()));
		assertEquals(Arrays.asList("init[a, b]", "add c", "add c", "remove c"), events);
	}

	@Test
	void anEmptyPolicyHasNoElement() {
		LoadBalanceManager<String> manager = new LoadBalanceManager<String>(new RoundRobin<String>());
		assertThrows(NoLoadBalanceElementException.class, manager::getElement);

		manager.addElement("a");
		// An add followed by a remove leaves the policy empty again.
		manager.removeElement("a");
		assertThrows(NoLoadBalanceElementException.class, manager::getElement);
	}

	@Test
	void aHandlerChangesElementsThroughItsManager() throws Exception {
		LoadBalanceManager<String> manager = new LoadBalanceManager<String>(new RoundRobin<String>());
		// The handler overrides nothing, so its callbacks keep their defaults; after registration,
		// its initializeElements, addElement and removeElement calls change the manager's
		// elements.
		LoadBalanceElementHandler<String> handler = new LoadBalanceElementHandler<String>() {
		};
		manager.addLoadBalanceElementHandler(handler);

		handler.initializeElements(new ArrayList<String>(Arrays.asList("x")));
		handler.addElement("y");
		handler.removeElement("x");
		// Only y remains, so each pick returns y.
		assertEquals("y", manager.getElement());
		assertEquals("y", manager.getElement());
	}
}
