/*
 * Scans the message package for each class assignable to IValidatable, creates it through its
 * no-argument constructor, and requires validate to return the one shared
 * ValidationResult.DEFAULT_VALID_RESULT. It also requires that shared result to ignore its
 * setters.
 */
package com.galvetia.bizmob.doccon.message;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;

class MessageValidationTest {

	@Test
	void everyMessageIsValidWithTheSharedResult() throws Exception {
		// false turns off the default component filters, so only the IValidatable filter selects
		// classes.
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new AssignableTypeFilter(IValidatable.class));
		Set<BeanDefinition> messages = scanner.findCandidateComponents("com.galvetia.bizmob.doccon.message");

		// Requiring more than 50 classes fails the test when the scan finds too few, such as under
		// a wrong package name, instead of passing with nothing checked.
		assertTrue(messages.size() > 50, "message classes found: " + messages.size());
		for (BeanDefinition message : messages) {
			IValidatable vo = (IValidatable) Class.forName(message.getBeanClassName()).getDeclaredConstructor().newInstance();
			// assertSame demands the very shared instance, and the class name labels any failure.
			assertSame(ValidationResult.DEFAULT_VALID_RESULT, vo.validate(), message.getBeanClassName());
		}
	}

	@Test
	void theSharedValidResultCannotBeChanged() {
		ValidationResult shared = ValidationResult.DEFAULT_VALID_RESULT;
		// Each setter is called to show that the shared result stays valid, with null code and
		// message.
		shared.setValid(false);
		shared.setCode("E1");
		shared.setMessage("broken");

		assertTrue(shared.isValid());
		assertNull(shared.getCode());
		assertNull(shared.getMessage());
	}
}
