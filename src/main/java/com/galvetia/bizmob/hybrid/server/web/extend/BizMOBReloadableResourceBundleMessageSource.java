/*
 * Message source that keeps its basenames as a List property and, on init, resolves system
 * property placeholders in each entry before handing the resulting array to the parent class.
 * Setting the list alone does not configure the parent, so init must run after setBasenames(List).
 */
package com.galvetia.bizmob.hybrid.server.web.extend;

import java.util.List;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.util.SystemPropertyUtils;

/**
 * 
 * Resource Bundle이 사용할 수 있는 값을 할당 한다.
 */
public class BizMOBReloadableResourceBundleMessageSource extends ReloadableResourceBundleMessageSource {

	
	private List<String> basenames;
	
	/**
	 * basenames의 변수를 해석한다.
	 * @see org.springframework.util.SystemPropertyUtils#resolvePlaceholders(String)
	 */
	public void init(){
		// Precondition: the list must already be set, because its size is read here.
		String[] newBasenames = new String[this.basenames.size()];
		for(int i=0; i< basenames.size(); i++){
			//placeholder 해석
			newBasenames[i] = SystemPropertyUtils.resolvePlaceholders(basenames.get(i));
		}
		//값할당
		setBasenames(newBasenames);
	}

	public List<String> getBasenames() {
		return basenames;
	}

	/**
	 * This List overload only stores the list; the array call in init goes to the parent's
	 * setBasenames(String...) instead.
	 */
	public void setBasenames(List<String> basenames) {
		this.basenames = basenames;
	}
	

	@Override
	public void setDefaultEncoding(String defaultEncoding) {		
		super.setDefaultEncoding(defaultEncoding);
		
	}

	@Override
	public void setCacheSeconds(int cacheSeconds) {
		super.setCacheSeconds(cacheSeconds);
		
	}
}
