package com.galvetia.bizmob.hybrid.server.web.service;

import com.galvetia.bizmob.hybrid.server.web.model.ServicePauseInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.DefaultFileSystem;
import org.apache.commons.configuration.XMLPropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BOMInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.util.SystemPropertyUtils;

/**
 * Decides per request whether a TR code is paused, using three independent checks read from an XML
 * properties file: a one-time date window, a weekly repeating time window, and a fixed stop list.
 * Any check that matches overrides the earlier ones.
 */
public class ServicePauseInterceptorService {

	private static Logger logger = LoggerFactory.getLogger(ServicePauseInterceptorService.class);

	@Autowired
	private MessageSource displayMessageSource;

	private String servicePausePropPath;

	private XMLPropertiesConfiguration pauseServiceXmlProp;
	private String dateFormat;
	private String repeatTimeFormat;

	private SimpleDateFormat systemPauseDateFormat;
	private SimpleDateFormat systemRepeatPauseDateFormat;
	private SimpleDateFormat transformDateFormat;
	private SimpleDateFormat transformTimeFormat;

	private ServicePauseInfo result;
	
	/**
	 * Initialize service pause configurations.
	 */
	public void init() {

		FileInputStream fis = null;
		BOMInputStream bis = null;

		try {
			// Only the language from the user.language system property is used, with no country,
			// so the configured date patterns are parsed with that language's month and AM/PM
			// names.
			Locale locale = new Locale(System.getProperty("user.language", "en"));

			pauseServiceXmlProp = new XMLPropertiesConfiguration();
			// The file is attached before the reloading strategy, which watches it from then on; a
			// reload reads it without a byte order mark too, as the first load below does.
			pauseServiceXmlProp.setFile(new File(servicePausePropPath));
			pauseServiceXmlProp.setFileSystem(new DefaultFileSystem() {
				@Override
				public InputStream getInputStream(URL url) throws ConfigurationException {
					return new BOMInputStream(super.getInputStream(url));
				}
			});
			// The file is reloaded when it changes, so every getter reads the current value on
			// each call instead of caching it.
			pauseServiceXmlProp.setReloadingStrategy(new FileChangedReloadingStrategy());
			pauseServiceXmlProp.setDelimiterParsingDisabled(false);
			// Comma-separated values such as pauseTrList and repeatWeekdays are split into lists,
			// which the getStringArray calls rely on.
			pauseServiceXmlProp.setListDelimiter(',');

			fis = new FileInputStream(servicePausePropPath);
			// Strips a leading byte order mark so it does not become part of the first XML token.
			bis = new BOMInputStream(fis);
			pauseServiceXmlProp.load(bis);

			dateFormat 			  = pauseServiceXmlProp.getString("dateFormat");
			repeatTimeFormat      = pauseServiceXmlProp.getString("repeatTimeFormat");
			
			systemPauseDateFormat			= new SimpleDateFormat(dateFormat, locale);
			systemRepeatPauseDateFormat     = new SimpleDateFormat(repeatTimeFormat, locale);
			transformDateFormat       		= new SimpleDateFormat("yyyy-MM-dd aaa HH:mm z", locale);
			transformTimeFormat       		= new SimpleDateFormat("a HH:mm z", locale);

			StringBuffer sb = new StringBuffer();
			sb.append("\n======================bizMOB ServicePause Configuration===================================\n");
			sb.append("isService\t: " + isService() + "\n");
			// If startDate or endDate fails to parse, the getter returns null and format throws,
			// which sends control to the catch block and turns the one-time pause off.
			sb.append("startTime\t: " + transformDateFormat.format(getStartDate()) + "\n");
			sb.append("endTime\t\t: " + transformDateFormat.format(getEndDate()) + "\n");
			sb.append("comment\t\t: " + pauseServiceXmlProp.getString("comment", "") + "\n");
			sb.append("pause Service: " + getPauseTrList() + "\n");
			sb.append("------------------------------------------------------------------------------------------------------------------\n");
			sb.append("isRepeatService\t: " + isRepeat() + "\n");
			sb.append("repeatDays\t: Weekly " + getRepeatWeekdaysToString() + "\n");
			sb.append("startTime\t: " + transformTimeFormat.format(getRepeatStartTime()) + "\n");
			sb.append("endTime\t\t: " + transformTimeFormat.format(getRepeatEndTime()) + "\n");
			sb.append("comment\t\t: " + pauseServiceXmlProp.getString("repeatComment", "") + "\n");
			sb.append("pause Service: " + getPauseRepeatTrList() + "\n");
			sb.append("------------------------------------------------------------------------------------------------------------------\n");
			sb.append("isStopTrService\t: " + isStopTrService() + "\n");
			sb.append("stopTrList\t: " + getStopTrList().toString() + "\n");
			sb.append("comment\t: " + pauseServiceXmlProp.getString("stopTrListComment", "") + "\n");
			sb.append("================================================================================================================\n");
			logger.info(sb.toString());

		} catch (Exception e) {
			logger.error("Has occur error during loading servicePauseInterceptorConfig.xml");
			// If the file cannot be opened or a logged value fails, this sets isService to false,
			// so a broken config does not pause all traffic. Only the one-time pause is switched
			// off this way.
			pauseServiceXmlProp.setProperty("isService", false);
			
		} finally {
			// close FileInputStream
			IOUtils.closeQuietly(fis);
			IOUtils.closeQuietly(bis);
		}

	}

	/**
	 * Check pause status of services.
	 * @param currentDate
	 * @param trCode
	 * @param locale
	 * @return ServicePauseInfo
	 */
	public ServicePauseInfo isServicePauseStatus(Date currentDate,String trCode,Locale locale) {

		// Replaces the formatters built in init with ones that omit the time zone and use the
		// default locale, so the comments shown to users contain no zone.
		transformDateFormat		= new SimpleDateFormat("yyyy-MM-dd aaa HH:mm");
		transformTimeFormat		= new SimpleDateFormat("a HH:mm");

		// A fresh result is built on each call; the field returned by getResult is never assigned
		// here.
		ServicePauseInfo result = new ServicePauseInfo();

		if( isService() ) {
			// The bounds are exclusive, so a request exactly at startDate or endDate is not
			// paused. A date that fails to parse after the file was reloaded leaves the pause off,
			// as init does.
			Date startDate = getStartDate();
			Date endDate = getEndDate();
			boolean checkDate = startDate != null && endDate != null && currentDate.after(startDate) && currentDate.before(endDate);
			if(checkDate && ( getPauseTrList().contains("ALL") || getPauseTrList().contains(trCode.toUpperCase())  )) {
				
				result.setResult(false);
				result.setComment(getComment(locale));
				
				logger.info(result.getComment());
			}
		}
		
		if( isRepeat() ) {
			try {
				// The repeat check uses the server clock and ignores currentDate.
				Calendar cal = Calendar.getInstance();
				int dayInWeek = cal.get(Calendar.DAY_OF_WEEK);				
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int min  = cal.get(Calendar.MINUTE);
				// Builds "HHmm", for example 09:05 becomes "0905". It is parsed with
				// repeatTimeFormat, so that pattern must accept this four-digit form for the
				// comparison to line up with repeatStartTime and repeatEndTime.
				String currentHHMM = String.format("%02d", hour) + String.format("%02d", min);
				Date currentTime;
				synchronized (systemRepeatPauseDateFormat) {
					currentTime = systemRepeatPauseDateFormat.parse(currentHHMM);
				}
				
				if (getRepeatWeekdays().contains(dayInWeek)) {
					
					// The window cannot wrap past midnight. If the start is 2200 and the end is
					// 0200, nothing ever matches, and both ends are exclusive.
					boolean checkDate = currentTime.after(getRepeatStartTime()) && currentTime.before(getRepeatEndTime());
					
					if(checkDate && ( getPauseRepeatTrList().contains("ALL") || getPauseRepeatTrList().contains(trCode.toUpperCase())  )) {
						result.setResult(false);
						result.setComment(getRepeatComment(locale));
						logger.info(result.getComment());
					}
				}
				
			} catch (Exception e) {
				logger.info(e.getMessage(),e);
				// Any parse or lookup failure, such as a null start or end time, pauses the
				// request instead of letting it through.
				result.setResult(false);
				result.setComment("Incorrected Configuration");
			}
		}
		
		// Checked last, so its comment replaces any pause comment set above.
		if( isStopTrService() && getStopTrList().contains(trCode.toUpperCase()) ) {
			result.setResult(false);
			result.setComment( getStopTrListComment(locale) );
		}

		return result;
	}

	/**
	 * Return pause status of services.
	 * @return ServicePauseInfo
	 */
	public ServicePauseInfo getResult() {
		return result;
	}

	/**
	 * Check whether the service is enable or not.
	 * @return boolean
	 */
	private boolean isService() {
		try {
			return pauseServiceXmlProp.getBoolean("isService",false);
		} catch(Exception e) {
			return false;
		}

	}
	
	/**
	 * Check whether the repeat service is enable or not.
	 * @return boolean
	 */
	private boolean isRepeat() {
		try {
			return pauseServiceXmlProp.getBoolean("isRepeat",false);
		} catch(Exception e) {
			return false;
		}
	}

	/**
	 * Return end date of service. 
	 * @return endDate
	 */
	private Date getEndDate() {
		try {
			// SimpleDateFormat is not thread-safe, so parsing is serialized on the shared
			// instance.
			synchronized (systemPauseDateFormat) {
				String endDate = pauseServiceXmlProp.getString("endDate");
				return systemPauseDateFormat.parse(endDate);
			}
		} catch(Exception e) {
			logger.error("Parameter Setting Error : endDate ");
			// Returning null makes callers that format the date throw; the pause check treats it
			// as no window.
			return null;
		}
	}

	/**
	 * Return start date of service.
	 * @return startDate
	 */
	private Date getStartDate() {
		try {
			synchronized (systemPauseDateFormat) {
				String startDate = pauseServiceXmlProp.getString("startDate");
				return systemPauseDateFormat.parse(startDate);
			}
		} catch(Exception e) {
			logger.error("Parameter Setting Error : startDate ");
			return null;
		}
	}

	/**
	 * Return comment of service.
	 * @param locale
	 * @return comment
	 */
	private String getComment(Locale locale) {
		String comment = pauseServiceXmlProp.getString("comment","");

		// Only an empty custom comment falls back to the localized message with #StartDate# and
		// #EndDate# filled in.
		if("".equals(comment)) {
			comment = displayMessageSource.getMessage("SERVICE_PAUSE",null, locale);
			comment = comment.replace("#EndDate#", transformDateFormat.format(getEndDate()));
			comment = comment.replace("#StartDate#",transformDateFormat.format(getStartDate()));
		}

		return comment;
	}
	
	/**
	 * Return weekdays of weekly repeat service.
	 * @return weekdays
	 */
	private Set<Integer> getRepeatWeekdays() {
		String[] weekdays = pauseServiceXmlProp.getStringArray("repeatWeekdays");
		List<Integer> daysList = new ArrayList<Integer>();
		
		for (String item : weekdays) {
			// Day names are upper-cased before lookup, so "mon" matches. An unknown name maps to
			// null, and the set then contains null.
			daysList.add(getWeekdaysMap().get(item.toUpperCase()));
		}
		
		// The set removes duplicate days.
		return new HashSet<Integer>(daysList);
	}
	
	/**
	 * Return configured weekdays of weekly repeat service as text.
	 * @return weekdays
	 */
	private String getRepeatWeekdaysToString() {
		@SuppressWarnings("unchecked")
		List<Object> weekdays = pauseServiceXmlProp.getList("repeatWeekdays");
		@SuppressWarnings("unchecked")
		Set<Object> resultSet = new HashSet<Object>(weekdays);

		// Re-adding elements the set already contains changes nothing; the result is the distinct
		// raw configured names.
		for (Object weekday : resultSet) {
			resultSet.add(weekday);
		}

		return resultSet.toString();
	}
	
	/**
	 * Return comment of weekly repeat service.
	 * @param locale
	 * @return comment
	 */
	private String getRepeatComment(Locale locale) {
		String comment = pauseServiceXmlProp.getString("repeatComment","");

		if("".equals(comment)) {
			comment = displayMessageSource.getMessage("SERVICE_REPEAT_PAUSE",null, locale);
			comment = comment.replace("#WeekDays#",  getRepeatWeekdaysToString());
			comment = comment.replace("#EndDate#", transformTimeFormat.format(getRepeatEndTime()));
			comment = comment.replace("#StartDate#",transformTimeFormat.format(getRepeatStartTime()));
		}
		return comment;
	}
	
	/**
	 * Return end time of weekly repeat service.
	 * @return repeatEndTime
	 */
	private Date getRepeatEndTime() {

		try {
			synchronized (systemRepeatPauseDateFormat) {
				String endTime = pauseServiceXmlProp.getString("repeatEndTime");
				return systemRepeatPauseDateFormat.parse(endTime);
			}
		} catch(Exception e) {
			logger.error("Parameter Setting Error : repeatEndTime ");
			return null;
		}
	
	}

	/**
	 * Return start time of weekly repeat service.
	 * @return startTime
	 */
	private Date getRepeatStartTime() {
		try {
			synchronized (systemRepeatPauseDateFormat) {
				String startTime = pauseServiceXmlProp.getString("repeatStartTime");
				return systemRepeatPauseDateFormat.parse(startTime);
			}

		} catch(Exception e) {
			logger.error("Parameter Setting Error : repeatStartTime ");
			return null;
		}
	}
	
	/**
	 * Return TR codes of pause one time service.
	 * @return pauseTrList
	 */
	private Set<String> getPauseTrList() {
		String[] pauseTrList = pauseServiceXmlProp.getStringArray("pauseTrList");
		Set<String> resultSet = new HashSet<String>();

		for (String trCode : pauseTrList) {
			resultSet.add(trCode.toUpperCase());
		}

		return resultSet;
	}

	/**
	 * Check whether stop TR service is enable or not.
	 * @return boolean
	 */
	private boolean isStopTrService() {
		try {
			return pauseServiceXmlProp.getBoolean("isStopTrService",false);
			
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Return TR codes of stop TR service.
	 * @return stopTrList
	 */
	private Set<String> getStopTrList() {
		String[] stopTrList = pauseServiceXmlProp.getStringArray("stopTrList");
		Set<String> resultSet = new HashSet<String>();

		for (String trCode : stopTrList) {
			resultSet.add(trCode.toUpperCase());
		}

		return resultSet;
	}

	/**
	 * Return comment of stoping TR code of services.
	 * @param locale
	 * @return comment
	 */
	private String getStopTrListComment(Locale locale) {
		String comment = pauseServiceXmlProp.getString("stopTrListComment","");
		if("".equals(comment)) {
			comment = displayMessageSource.getMessage("STOP_TRCODE",null, locale);
		}
		return comment;
	}
	
	/**
	 * Return TR codes of weekly repeat service.
	 * @return pauseTrList(TR Code Set)
	 */
	private Set<String> getPauseRepeatTrList() {
		String[] pauseTrList = pauseServiceXmlProp.getStringArray("pauseRepeatTrList");
		Set<String> resultSet = new HashSet<String>();

		for (String trCode : pauseTrList) {
			resultSet.add(trCode.toUpperCase());
		}

		return resultSet;
	}
	
	/**
	 * Return weekdays Map.
	 * @return weekdaysMap
	 */
	private Map<String, Integer> getWeekdaysMap(){
		
		// The values match Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so they can
		// be compared directly with the current day.
		Map<String, Integer> daysMap = new HashMap<String, Integer>();
		daysMap.put("일", Calendar.SUNDAY);
		daysMap.put("월", Calendar.MONDAY);
		daysMap.put("화", Calendar.TUESDAY);
		daysMap.put("수", Calendar.WEDNESDAY);
		daysMap.put("목", Calendar.THURSDAY);
		daysMap.put("금", Calendar.FRIDAY);
		daysMap.put("토", Calendar.SATURDAY);
		daysMap.put("SUN", Calendar.SUNDAY);
		daysMap.put("MON", Calendar.MONDAY);
		daysMap.put("TUE", Calendar.TUESDAY);
		daysMap.put("WED", Calendar.WEDNESDAY);
		daysMap.put("THU", Calendar.THURSDAY);
		daysMap.put("FRI", Calendar.FRIDAY);
		daysMap.put("SAT", Calendar.SATURDAY);
		
		return daysMap;
	}

	/**
	 * Return path of servicePauseInterceptorConfig.xml  
	 * @return servicePausePropPath
	 */
	public String getServicePausePropPath() {
		return servicePausePropPath;
	}

	/**
	 * Set path of servicePauseInterceptorConfig.xml, resolving system property placeholders.
	 * @param servicePausePropPath
	 */
	public void setServicePausePropPath(String servicePausePropPath) {
		// Placeholders such as ${...} are resolved against system properties when the value is
		// set, before init opens the file.
		this.servicePausePropPath = SystemPropertyUtils.resolvePlaceholders(servicePausePropPath);
	}

}
