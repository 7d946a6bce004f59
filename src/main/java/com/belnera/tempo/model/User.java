/*
 * Holds one user profile as a Realm-persisted object whose fields Gson can fill from JSON.
 * update() copies a subset of fields from a freshly parsed User onto an existing one, and
 * makeCopy() builds a new unmanaged User from a subset of another's fields. The static getLogged*
 * helpers each open the default Realm, take the first stored User (or Company), read one value and
 * close the instance. They treat that first row as the logged-in user, so they rely on the store
 * holding the current user's row.
 */
package com.belnera.tempo.model;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

	/**
	 * Realm uses id to identify the row, so two User objects with the same id map to one stored
	 * record.
	 */
	@PrimaryKey
	private int id;
	private String firstName;
	private String lastName;
	private String facebookId;
	private String gender;
	private String profilePicUrl;
	private String city;
	private String cityCode;
	private String country;
	private String countryCode;
	private boolean following;
	private int numFollowers;
	private int numFollowing;
	/**
	 * Copied by reference in makeCopy and never touched by update, so a merge keeps the existing
	 * list.
	 */
	private RealmList<MonthlyDistance> monthlyDistance;
	private String username;
	private String email;
	/**
	 * Zero is read as "not set" by isAllSet, so a stored birthDate of exactly 0 counts as missing.
	 */
	private long birthDate;
	private String phone;
	private String idNumber;
	private String idType;
	private String shoeSize;
	private String shoeSizeFormat;
	/**
	 * Only the value 1 is treated as private by isPrivate; any other number, including the default
	 * 0, means public.
	 */
	private int privacy;
	private String weight;
	private String height;
	private String loginMethod;
	private String hash;
	private String app;
	private String district;
	private String districtCode;
	private String province;
	private String provinceCode;
	/**
	 * Returned by getLoggedUserToken; update never overwrites it, so merging a server profile
	 * keeps the stored token.
	 */
	private String token;
	/**
	 * Copied by update but not by makeCopy, so a copy starts with 0 points.
	 */
	private int availablePoints;
	/**
	 * Gson reads this field from the JSON key "referrallCode", not from the field name; changing
	 * the annotation changes which key fills it.
	 */
	@SerializedName("referrallCode")
	private String referralCode;
	private String bigProfilePicUrl;

	private int companyId;
	private String company;
	private int areaId;
	private String area;
	private int groupId;
	private String group;
	private int level;
	private String levelName;
	/**
	 * Realm does not store this field, so it lives only on the in-memory object; isActive compares
	 * it with 1.
	 */
	@Ignore
	private int active;
	/**
	 * The current-week, month and year statistics are held as strings, and neither update nor
	 * makeCopy copies them.
	 */
	private String currentWeekDistance;
	private String currentWeekKcal;
	private String currentWeekTime;
	private String currentWeekActivityCount;
	private String currentMonthDistance;
	private String currentMonthKcal;
	private String currentMonthTime;
	private String currentMonthActivityCount;
	private String currentYearDistance;
	private String currentYearKcal;
	private String currentYearTime;
	private String currentYearActivityCount;
	private String latamPassNumber;
	private int exerciseStatus;
	private String exerciseFrequency;
	private String exerciseIntensity;
	private int totalPoints;
	private int todayEarnedPoints;
	private int todayCalories;
	private String todayDistance;
	/**
	 * Not copied by update or makeCopy, so merges keep the stored list and copies start with null.
	 */
	private RealmList<Achievement> latestAchievements;

	/**
	 * Realm needs a public no-argument constructor to create instances when it reads rows.
	 */
	public User() {}

	/**
	 * Copies profile, location, points, level, group and exercise fields from newUser one by one.
	 * It leaves id, username, email, token, hash, loginMethod, following, company, area,
	 * monthlyDistance, the period statistics and today's values as they were. Null strings in
	 * newUser overwrite existing values. If this object is managed by Realm, the setters must run
	 * inside a write transaction.
	 */
	public void update(User newUser) {
		setFirstName(newUser.getFirstName());
		setLastName(newUser.getLastName());
		setAvailablePoints(newUser.getAvailablePoints());
		setCountry(newUser.getCountry());
		setCountryCode(newUser.getCountryCode());
		setCity(newUser.getCity());
		setCityCode(newUser.getCityCode());
		setBirthDate(newUser.getBirthDate());
		setPhone(newUser.getPhone());
		setIdNumber(newUser.getIdNumber());
		setIdType(newUser.getIdType());
		setShoeSize(newUser.getShoeSize());
		setShoeSizeFormat(newUser.getShoeSizeFormat());
		setPrivacy(newUser.getPrivacy());
		setWeight(newUser.getWeight());
		setHeight(newUser.getHeight());
		setProfilePicUrl(newUser.getProfilePicUrl());
		setGender(newUser.getGender());
		setNumFollowers(newUser.getNumFollowers());
		setNumFollowing(newUser.getNumFollowing());
		setFacebookId(newUser.getFacebookId());
		setApp(newUser.getApp());
		setProvince(newUser.getProvince());
		setProvinceCode(newUser.getProvinceCode());
		setDistrict(newUser.getDistrict());
		setDistrictCode(newUser.getDistrictCode());
		setReferralCode(newUser.getReferralCode());
		setBigProfilePicUrl(newUser.getBigProfilePicUrl());

		setLevel(newUser.getLevel());
		setLevelName(newUser.getLevelName());
		setGroupId(newUser.getGroupId());
		setGroup(newUser.getGroup());
		setLatamPassNumber(newUser.getLatamPassNumber());
		setExerciseStatus(newUser.getExerciseStatus());
		setExerciseFrequency(newUser.getExerciseFrequency());
		setExerciseIntensity(newUser.getExerciseIntensity());
		setTotalPoints(newUser.getTotalPoints());
	}

	/**
	 * Builds a new User with new User(), so the result is not attached to any Realm. It includes
	 * id, token, hash and email but not points, referral code, level, group, company, area,
	 * statistics or achievements, which stay at their Java defaults. The monthlyDistance list
	 * object is shared, not rebuilt.
	 */
	public static User makeCopy(User userToCopy) {
		User user = new User();
		user.setId(userToCopy.getId());
		user.setFirstName(userToCopy.getFirstName());
		user.setLastName(userToCopy.getLastName());
		user.setFacebookId(userToCopy.getFacebookId());
		user.setGender(userToCopy.getGender());
		user.setProfilePicUrl(userToCopy.getProfilePicUrl());
		user.setCity(userToCopy.getCity());
		user.setCityCode(userToCopy.getCityCode());
		user.setCountry(userToCopy.getCountry());
		user.setCountryCode(userToCopy.getCountryCode());
		user.setFollowing(userToCopy.isFollowing());
		user.setNumFollowers(userToCopy.getNumFollowers());
		user.setNumFollowing(userToCopy.getNumFollowing());
		user.setMonthlyDistance(userToCopy.getMonthlyDistance());
		user.setUsername(userToCopy.getUsername());
		user.setEmail(userToCopy.getEmail());
		user.setApp(userToCopy.getApp());
		user.setBirthDate(userToCopy.getBirthDate());
		user.setPhone(userToCopy.getPhone());
		user.setIdNumber(userToCopy.getIdNumber());
		user.setIdType(userToCopy.getIdType());
		user.setShoeSize(userToCopy.getShoeSize());
		user.setShoeSizeFormat(userToCopy.getShoeSizeFormat());
		user.setPrivacy(userToCopy.getPrivacy());
		user.setWeight(userToCopy.getWeight());
		user.setHeight(userToCopy.getHeight());
		user.setLoginMethod(userToCopy.getLoginMethod());
		user.setHash(userToCopy.getHash());
		user.setProvince(userToCopy.getProvince());
		user.setProvinceCode(userToCopy.getProvinceCode());
		user.setDistrict(userToCopy.getDistrict());
		user.setDistrictCode(userToCopy.getDistrictCode());
		user.setToken(userToCopy.getToken());
		user.setBigProfilePicUrl(userToCopy.getBigProfilePicUrl());
		user.setExerciseStatus(userToCopy.getExerciseStatus());
		user.setExerciseFrequency(userToCopy.getExerciseFrequency());
		user.setExerciseIntensity(userToCopy.getExerciseIntensity());
		user.setLatamPassNumber(userToCopy.getLatamPassNumber());
		return user;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Java string concatenation turns a null part into the text "null", so firstName "Ana" with
	 * lastName null gives "Ana null".
	 */
	public String getFullName() {
		return firstName + " " + lastName;
	}

	/**
	 * Skips a part that is null, empty or the literal text "null". City "Lima" with country "Peru"
	 * gives "Lima - Peru", country alone gives "Peru", and neither gives "".
	 */
	public String getUserLocation() {
		String location = "";
		if (city != null && !city.isEmpty() && !city.equals("null"))
			location += city;
		// The " - " separator is added only when a city was already appended, so a lone country
		// has no leading dash.
		if (country != null && !country.isEmpty() && !country.equals("null"))
			location += (location.isEmpty() ? "" : " - ") + country;

		return location;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getProfilePicUrl() {
		return profilePicUrl;
	}

	public void setProfilePicUrl(String profilePicUrl) {
		this.profilePicUrl = profilePicUrl;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	public int getNumFollowers() {
		return numFollowers;
	}

	public void setNumFollowers(int numFollowers) {
		this.numFollowers = numFollowers;
	}

	public int getNumFollowing() {
		return numFollowing;
	}

	public void setNumFollowing(int numFollowing) {
		this.numFollowing = numFollowing;
	}

	public RealmList<MonthlyDistance> getMonthlyDistance() {
		return monthlyDistance;
	}

	public void setMonthlyDistance(RealmList<MonthlyDistance> monthlyDistance) {
		this.monthlyDistance = monthlyDistance;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(long birthDate) {
		this.birthDate = birthDate;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getShoeSize() {
		return shoeSize;
	}

	public void setShoeSize(String shoeSize) {
		this.shoeSize = shoeSize;
	}

	public String getShoeSizeFormat() {
		return shoeSizeFormat;
	}

	public void setShoeSizeFormat(String shoeSizeFormat) {
		this.shoeSizeFormat = shoeSizeFormat;
	}

	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getLoginMethod() {
		return loginMethod;
	}

	public void setLoginMethod(String loginMethod) {
		this.loginMethod = loginMethod;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	/**
	 * Compares privacy with 1; for example, privacy 2 returns false.
	 */
	public boolean isPrivate() {
		return privacy == 1;
	}

	// true when all required profile fields are filled in
	public boolean isAllSet() {
		// Each string must be non-null, non-empty and not the literal "null"; for example, phone
		// "null" makes the result false. Province, district, gender and the other fields are not
		// checked.
		return firstName != null && !firstName.isEmpty() && !firstName.equals("null") &&
				lastName != null && !lastName.isEmpty() && !lastName.equals("null") &&
				city != null && !city.isEmpty() && !city.equals("null") &&
				country != null && !country.isEmpty() && !country.equals("null") &&
				idType != null && !idType.isEmpty() && !idType.equals("null") &&
				idNumber != null && !idNumber.isEmpty() && !idNumber.equals("null") &&
				phone != null && !phone.isEmpty() && !phone.equals("null") &&
				birthDate != 0;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Runs findFirst twice: once to test for a row and once to read it. Returns "" when no User is
	 * stored, but a stored null token comes back as null. The return value is read before the
	 * finally block closes the Realm instance, so it is read while the instance is still open.
	 */
	public static String getLoggedUserToken() {
		Realm realm = Realm.getDefaultInstance();
		try {
			return (realm != null && realm.where(User.class).findFirst() != null)
					? realm.where(User.class).findFirst().getToken() : "";
		} finally {
			if (realm != null) realm.close();
		}
	}

	/**
	 * Reads app before closing the instance and maps both "no stored User" and a null app to "".
	 * There is no try/finally, so the close only runs if the query completes.
	 */
	public static String getLoggedUserApp() {
		Realm realm = Realm.getDefaultInstance();
		String app = (realm != null && realm.where(User.class).findFirst() != null)
				? realm.where(User.class).findFirst().getApp() : "";
		if (realm != null) realm.close();
		if (app == null) app = "";
		return app;
	}

	/**
	 * With no stored User, findFirst returns null and the call throws NullPointerException; the
	 * finally block still closes the instance.
	 */
	public static int getLoggedUserPoints() {
		Realm realm = Realm.getDefaultInstance();
		try {
			return realm.where(User.class).findFirst().getAvailablePoints();
		} finally {
			realm.close();
		}
	}

	/**
	 * Reads the id into a local before close(), so the value is taken while the instance is open.
	 * It needs a stored User, because findFirst returns null otherwise and the call throws.
	 */
	public static int getLoggedUserId() {
		Realm realm = Realm.getDefaultInstance();
		int id = realm.where(User.class).findFirst().getId();
		realm.close();
		return id;
	}

	/**
	 * Same pattern as getLoggedUserPoints: it needs a stored User and closes the instance in
	 * finally.
	 */
	public static int getLoggedUserAreaId() {
		Realm realm = Realm.getDefaultInstance();
		try {
			return realm.where(User.class).findFirst().getAreaId();
		} finally {
			realm.close();
		}
	}

	/**
	 * Returns only the first name, not getFullName; it needs a stored User and may return null.
	 */
	public static String getLoggedUserName() {
		Realm realm = Realm.getDefaultInstance();
		try {
			return realm.where(User.class).findFirst().getFirstName();
		} finally {
			realm.close();
		}
	}


	/**
	 * Falls back to 0 when no User is stored, unlike the points, id and area helpers, which throw
	 * in that case.
	 */
	public static int getLoggedUserNumFollowing() {
		Realm realm = Realm.getDefaultInstance();
		try {
			return (realm != null && realm.where(User.class).findFirst() != null)
					? realm.where(User.class).findFirst().getNumFollowing() : 0;
		} finally {
			if (realm != null) realm.close();
		}
	}

	public int getAvailablePoints() {
		return availablePoints;
	}

	public void setAvailablePoints(int availablePoints) {
		this.availablePoints = availablePoints;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	public String getBigProfilePicUrl() {
		return bigProfilePicUrl;
	}

	public void setBigProfilePicUrl(String bigProfilePicUrl) {
		this.bigProfilePicUrl = bigProfilePicUrl;
	}

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * Because active is not persisted, a User read back from Realm reports false. The flag only
	 * holds on an unmanaged instance whose field was filled, for example by Gson parsing.
	 */
	public boolean isActive() {
		return active == 1;
	}

	public String getCurrentWeekDistance() {
		return currentWeekDistance;
	}

	public void setCurrentWeekDistance(String currentWeekDistance) {
		this.currentWeekDistance = currentWeekDistance;
	}

	public String getCurrentWeekKcal() {
		return currentWeekKcal;
	}

	public void setCurrentWeekKcal(String currentWeekKcal) {
		this.currentWeekKcal = currentWeekKcal;
	}

	public String getCurrentWeekTime() {
		return currentWeekTime;
	}

	public String getCurrentWeekActivityCount() {
		return currentWeekActivityCount;
	}

	public void setCurrentWeekTime(String currentWeekTime) {
		this.currentWeekTime = currentWeekTime;
	}

	public void setCurrentWeekActivityCount(String currentWeekActivityCount) {
		this.currentWeekActivityCount = currentWeekActivityCount;
	}

	public String getCurrentMonthDistance() {
		return currentMonthDistance;
	}

	public void setCurrentMonthDistance(String currentMonthDistance) {
		this.currentMonthDistance = currentMonthDistance;
	}

	public String getCurrentMonthKcal() {
		return currentMonthKcal;
	}

	public void setCurrentMonthKcal(String currentMonthKcal) {
		this.currentMonthKcal = currentMonthKcal;
	}

	public String getCurrentMonthTime() {
		return currentMonthTime;
	}

	public void setCurrentMonthTime(String currentMonthTime) {
		this.currentMonthTime = currentMonthTime;
	}

	public String getCurrentMonthActivityCount() {
		return currentMonthActivityCount;
	}

	public void setCurrentMonthActivityCount(String currentMonthActivityCount) {
		this.currentMonthActivityCount = currentMonthActivityCount;
	}

	public String getCurrentYearDistance() {
		return currentYearDistance;
	}

	public void setCurrentYearDistance(String currentYearDistance) {
		this.currentYearDistance = currentYearDistance;
	}

	public String getCurrentYearKcal() {
		return currentYearKcal;
	}

	public void setCurrentYearKcal(String currentYearKcal) {
		this.currentYearKcal = currentYearKcal;
	}

	public String getCurrentYearTime() {
		return currentYearTime;
	}

	public void setCurrentYearTime(String currentYearTime) {
		this.currentYearTime = currentYearTime;
	}

	public String getCurrentYearActivityCount() {
		return currentYearActivityCount;
	}

	public void setCurrentYearActivityCount(String currentYearActivityCount) {
		this.currentYearActivityCount = currentYearActivityCount;
	}

	/**
	 * Reads the id of the first stored Company row, not this class's companyId field. It throws
	 * NullPointerException when no Company is stored and closes the instance in finally.
	 */
	public static int getLoggedCompanyId() {
		Realm realm = Realm.getDefaultInstance();
		try {
			return realm.where(Company.class).findFirst().getId();
		} finally {
			realm.close();
		}
	}

	/**
	 * Needs a stored User, like the other helpers that do not null-check, and returns the area
	 * text, which may be null.
	 */
	public static String getLoggedUserAreaName() {
		Realm realm = Realm.getDefaultInstance();
		try {
			return realm.where(User.class).findFirst().getArea();
		} finally {
			realm.close();
		}
	}

	/**
	 * Copied by both update and makeCopy.
	 */
	public String getLatamPassNumber() {
		return latamPassNumber;
	}

	public void setLatamPassNumber(String latamNumber) {
		this.latamPassNumber = latamNumber;
	}

	public int getExerciseStatus() {
		return exerciseStatus;
	}

	public void setExerciseStatus(int exerciseStatus) {
		this.exerciseStatus = exerciseStatus;
	}

	public String getExerciseFrequency() {
		return exerciseFrequency;
	}

	public void setExerciseFrequency(String exerciseFrequency) {
		this.exerciseFrequency = exerciseFrequency;
	}

	public String getExerciseIntensity() {
		return exerciseIntensity;
	}

	public void setExerciseIntensity(String exerciseIntensity) {
		this.exerciseIntensity = exerciseIntensity;
	}

	/**
	 * totalPoints is merged by update but left out of makeCopy, while todayEarnedPoints,
	 * todayCalories and todayDistance below are copied by neither.
	 */
	public int getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		this.totalPoints = totalPoints;
	}

	public int getTodayEarnedPoints() {
		return todayEarnedPoints;
	}

	public void setTodayEarnedPoints(int todayEarnedPoints) {
		this.todayEarnedPoints = todayEarnedPoints;
	}

	public int getTodayCalories() {
		return todayCalories;
	}

	public void setTodayCalories(int todayCalories) {
		this.todayCalories = todayCalories;
	}

	public String getTodayDistance() {
		return todayDistance;
	}

	public void setTodayDistance(String todayDistance) {
		this.todayDistance = todayDistance;
	}

	/**
	 * Returns the list held in the field; on a Realm-managed User it is the stored list.
	 */
	public RealmList<Achievement> getLatestAchievements() {
		return latestAchievements;
	}

	public void setLatestAchievements(RealmList<Achievement> latestAchievements) {
		this.latestAchievements = latestAchievements;
	}
}
