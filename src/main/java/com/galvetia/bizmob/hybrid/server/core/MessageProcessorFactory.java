package com.galvetia.bizmob.hybrid.server.core;

import com.galvetia.bizmob.hybrid.common.server.MessageProcessor;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * TR Code를 이름으로 하는 MessageProcessor bean을 찾는다.
 */
public class MessageProcessorFactory implements BeanFactoryAware {

	private BeanFactory beanFactory;

	@Override
	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	/**
	 * @param trcode TR Code
	 * @return TR Code에 해당하는 업무 로직
	 * @throws NoSuchFieldException 해당하는 업무 로직이 없는 경우
	 */
	public MessageProcessor getProcessor(String trcode) throws NoSuchFieldException {
		try {
			// Any BeansException, including a bean of another type under that name, comes out as
			// NoSuchFieldException carrying only the TR Code. The cause is dropped.
			return beanFactory.getBean(trcode, MessageProcessor.class);
		} catch (BeansException e) {
			throw new NoSuchFieldException(trcode);
		}
	}
}
