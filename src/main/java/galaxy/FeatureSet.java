/*
 * Wraps the native GxIJNI calls that read and write single device features, with one Feature
 * subclass per value kind: integer, float, enumeration, boolean, string, buffer and command. Every
 * Feature holds an open device handle plus either a feature ID or a feature name. An object built
 * from a name gets FEATURE_INVALID as its ID, and each method tests that sentinel to choose
 * between the name-based native call and the ID-based one. Results come back through one-element
 * arrays or structs that the native call fills, and most status codes are handed to
 * ExceptionSet.statusProcess before a value is used. EnumDescription carries each entry's value
 * and symbolic text out of EnumFeature.getRange.
 */
package galaxy;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 
 * 功能描述：<br>
 * 功能主要是获取记录符的相关信息，和记录符的读写
 */

public class FeatureSet {

	/**
	 * Value-and-text pair that EnumFeature.getRange fills by writing the private fields directly,
	 * which nested classes of one top-level class may do; the constructor is package-private, so
	 * code outside the package only receives instances and cannot build them.
	 */
	public static class EnumDescription {

		/**
		 * Numeric value of one enum entry, the same kind of number that EnumFeature.get returns
		 * for the current entry.
		 */
		private long value;

		/**
		 * Entry text after Utility.trimEnd; it comes from GXGetEnumDescription in ID mode and from
		 * the EnumValue supported array in name mode.
		 */
		private String symbolic;

		EnumDescription() {

		}

		public long getValue() {
			return value;
		}

		public String getSymbolic() {
			return symbolic;
		}

	};

	/***************************************************************************
	 * <p>
	 * 
	 * 功能描述：<br>
	 * 基本属性功能主要是获取，记录符的属性，只读只写，可读可写，禁止访问，等一些基本功能
	 */

	static class Feature {
		/**
		 * Every native call in this file passes this handle's realHandle, so one Feature is bound
		 * to one device for its whole life.
		 */
		final GxIJNI.DeviceHandle m_deviceHandle;
		/**
		 * Holds either a real ID or FEATURE_INVALID, and FEATURE_INVALID marks name mode; each
		 * subclass method branches on this identity comparison, so the two constructors decide
		 * which native family every later call uses.
		 */
		final GxIJNI.FeatureID m_featureID;
		/**
		 * In name mode these are the bytes sent to the native calls; in ID mode it is the name
		 * resolved by __getName, which EnumFeature.set(String) still sends by name.
		 */
		final String m_featureName;

		/**
		 * 功能描述 Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureID
		 *            记录符ID
		 */
		Feature(GxIJNI.DeviceHandle deviceHandle, GxIJNI.FeatureID featureID) {
			this.m_deviceHandle = deviceHandle;
			this.m_featureID = featureID;
			// Runs after m_deviceHandle and m_featureID are assigned, because __getName reads
			// both; the name is resolved once here and then only read.
			this.m_featureName = this.__getName();
		}

		/**
		 * 功能描述 Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureName
		 *            记录符名称
		 */
		Feature(GxIJNI.DeviceHandle deviceHandle, String featureName) {
			this.m_deviceHandle = deviceHandle;
			this.m_featureName = featureName;
			// Setting the sentinel routes every later call to the name-based native functions; no
			// native call happens here, so the name is not checked when the object is built.
			this.m_featureID = GxIJNI.FeatureID.FEATURE_INVALID;
		}

		private String __getName() {
			// Fixed 256-byte buffer, with its length passed to the native call as the limit.
			byte[] name = new byte[256];
			int status = GxIJNI.GXGetFeatureName(m_deviceHandle.realHandle, this.m_featureID.getValue(), name, name.length);
			if (status != GxIJNI.GXStatus.GX_STATUS_SUCCESS.getValue()) {
				// On any non-success status the name falls back to the ID in hex, so an ID value
				// of 4096 gives "0x1000" and a failed lookup does not stop construction.
				return "0x" + Long.toHexString(this.m_featureID.getValue());
			}
			// Utility.trimEnd turns the filled byte buffer into the returned String.
			return Utility.trimEnd(name);
		}

		/**
		 * 功能描述 获取记录符名称
		 * 
		 * @return 记录符名称
		 */
		public String getName() {
			return this.m_featureName;
		}

		/**
		 * 功能描述 判断记录符是否可用
		 * 
		 * @return 记录符已实现，返回true
		 * @throws ExceptionSet
		 *             抛出状态异常
		 */
		public boolean isImplemented() throws ExceptionSet {
			// Output slot for GXIsImplemented; only the ID branch writes and reads it.
			boolean value[] = new boolean[1];

			// Name mode has no ID to pass to GXIsImplemented, so it judges implementation from the
			// node access mode instead.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				int[]accessMode = new int[1];
				int status = GxIJNI.GXGetNodeAccessMode(m_deviceHandle.realHandle, this.m_featureName.getBytes(), accessMode);
				// The status goes to statusProcess before accessMode[0] is inspected.
				ExceptionSet.statusProcess(status, "GXGetNodeAccessMode", "isImplemented");

				// NI and UNDEF count as not implemented; RO, WO, RW or any other mode falls
				// through to the final return true.
				if( accessMode[0] == GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_NI.getValue()
						|| accessMode[0] == GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_UNDEF.getValue() ){
					return false;
				}
			}else{
				int status = GxIJNI.GXIsImplemented(m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
				if(status == GxIJNI.GXStatus.GX_STATUS_SUCCESS.getValue()){
					return value[0];
				}else if(status == GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER.getValue()){
					return false;
				}else{
					// If statusProcess returns for this status, control falls through to the
					// return true below.
					ExceptionSet.statusProcess(status, "Feature", "isImplemented");
				}
			}
			// Reached in name mode for any access mode other than NI and UNDEF, and in ID mode
			// only after statusProcess returns for an unexpected status.
			return true;
		}

		/**
		 * 功能描述 判断记录符是否可读
		 * 
		 * @return 记录符可读，返回true
		 * @throws ExceptionSet
		 *             抛出状态异常
		 */
		public boolean isReadable() throws ExceptionSet {
			
			// Checks implementation first, so an unimplemented feature reports false without a
			// readability query; in name mode this means GXGetNodeAccessMode runs twice per call.
			boolean readable = this.isImplemented();
			if(readable == false){
				return false;
			}
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				int[]accessMode = new int[1];
				int status = GxIJNI.GXGetNodeAccessMode(m_deviceHandle.realHandle, this.m_featureName.getBytes(), accessMode);
				ExceptionSet.statusProcess(status, "GXGetNodeAccessMode", "isImplemented");

				// Only RW and RO count as readable; WO and every other access mode give false.
				if( accessMode[0] == GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_RW.getValue()
						|| accessMode[0] == GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_RO.getValue()){
					return true;
				}else{
					return false;
				}
			}else{
				boolean value[] = new boolean[1];
				// ID mode asks the device directly; value[0] starts false as a Java boolean array
				// element and stays so unless the native call sets it.
				int status = GxIJNI.GXIsReadable(m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
				ExceptionSet.statusProcess(status, "Feature", "isReadable");
				return value[0];
			}

		}

		/**
		 * 功能描述 判断记录符是否可写
		 * 
		 * @return 记录符可写，返回true
		 * @throws ExceptionSet
		 *             抛出状态异常
		 */
		public boolean isWritable() throws ExceptionSet {
			// Same implemented-first gate as isReadable, with the same double access-mode query in
			// name mode.
			boolean writable = this.isImplemented();
			if(writable == false)
			{
				return false;
			}

			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				int[]accessMode = new int[1];
				int status = GxIJNI.GXGetNodeAccessMode(m_deviceHandle.realHandle, this.m_featureName.getBytes(), accessMode);
				ExceptionSet.statusProcess(status, "GXGetNodeAccessMode", "isImplemented");

				// Only RW and WO count as writable, so a read-only node returns false here while
				// isReadable returns true for it.
				if( accessMode[0] == GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_RW.getValue()
						|| accessMode[0] == GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_WO.getValue()){
					return true;
				}else{
					return false;
				}
			}else{
				boolean value[] = new boolean[1];
				// value[0] starts false and is returned after the status check.
				int status = GxIJNI.GXIsWritable(m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
				ExceptionSet.statusProcess(status, "Feature", "isWritable");
				return value[0];
			}

		}

	}

	/**
	 * <p>
	 * 
	 * 功能描述：<br>
	 * int属性，主要是对int属性的扩展，和部分技术需要
	 */
	public static class IntFeature extends Feature {
		/**
		 * 功能描述 Int Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureID
		 *            记录符ID
		 */
		IntFeature(GxIJNI.DeviceHandle deviceHandle, GxIJNI.FeatureID featureID) {
			super(deviceHandle, featureID);
		}

		/**
		 * 功能描述 int Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureName
		 *            记录符名称
		 */
		IntFeature(GxIJNI.DeviceHandle deviceHandle, String featureName) {
			super(deviceHandle, featureName);
		}

		/**
		 * Used only when an ID is set; the name-mode getters read min, max and inc from the struct
		 * that __getValue fills.
		 */
		private GxIJNI.IntRange __getRange() throws ExceptionSet {
			GxIJNI.IntRange intRange = new GxIJNI.IntRange();
			int status = GxIJNI.GXGetIntRange(m_deviceHandle.realHandle, this.m_featureID.getValue(), intRange);
			ExceptionSet.statusProcess(status, "IntFeature", "__getRange");
			return intRange;
		}

		/**
		 * One GXGetIntValue call fills current value, min, max and inc together, so each name-mode
		 * getter makes a full query and keeps just one field.
		 */
		private GxIJNI.IntValue __getValue() throws ExceptionSet {
			GxIJNI.IntValue intValue = new GxIJNI.IntValue();
			int status = GxIJNI.GXGetIntValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), intValue);
			ExceptionSet.statusProcess(status, "IntFeature", "__getValue");
			return intValue;
		}

		/**
		 * 功能描述 获取int Feature 能够获取的值的最大值
		 * 
		 * @return 获取相应值的最大值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public long getMax() throws ExceptionSet {
			// Nothing is cached, so getMin, getMax and getInc each go to the device again and may
			// be read at different moments.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.IntValue intValue = this.__getValue();
				return intValue.max;
			}
			GxIJNI.IntRange intRange = this.__getRange();
			return intRange.max;
		}

		/**
		 * 功能描述 获取int Feature 能够获取的值的最小值
		 * 
		 * @return 获取相应值的最小值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */

		public long getMin() throws ExceptionSet {
			// Same branch as getMax: the IntValue struct in name mode, the IntRange struct in ID
			// mode.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.IntValue intValue = this.__getValue();
				return intValue.min;
			}
			GxIJNI.IntRange intRange = this.__getRange();
			return intRange.min;
		}

		/**
		 * 功能描述 获取int Feature 获取的值的步长值
		 * 
		 * @return 获取相应值的步长
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public long getInc() throws ExceptionSet {
			// Step between allowed integer values, taken from the same struct kind as min and max
			// for the current mode.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.IntValue intValue = this.__getValue();
				return intValue.inc;
			}
			GxIJNI.IntRange intRange = this.__getRange();
			return intRange.inc;
		}

		/**
		 * 功能描述 获取int Feature 当前的值
		 * 
		 * @return 获取int Feature 当前的值，64位。
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public long get() throws ExceptionSet {

			int status = 0;

			// Name mode reads the whole IntValue struct and returns only curValue.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.IntValue value = new GxIJNI.IntValue();
				status = GxIJNI.GXGetIntValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), value);
				ExceptionSet.statusProcess(status, "FloatFeature", "get");
				return value.curValue;
			}
			// ID mode reads the 64-bit value through a one-element long array that GXGetInt fills.
			long[] value = new long[1];
			status = GxIJNI.GXGetInt(m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
			ExceptionSet.statusProcess(status, "IntFeature", "get");
			return value[0];
		}

		/**
		 * 功能描述 设置 int Feature 当前的值
		 * 
		 * @param intValue
		 *            int Feature 当前的值
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void set(long intValue) throws ExceptionSet {
			int status = 0;
			// Both branches leave their result in status, so one statusProcess call covers either
			// path; the value is not checked against min, max or inc on the Java side.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				byte[] bytes = this.m_featureName.getBytes();
				status = GxIJNI.GXSetIntValue(m_deviceHandle.realHandle, bytes, intValue);
			}else{
				status = GxIJNI.GXSetInt(m_deviceHandle.realHandle, this.m_featureID.getValue(), intValue);
			}
			ExceptionSet.statusProcess(status, "IntFeature", "set");
		}

	}

	/**
	 * <p>
	 * 
	 * 功能描述：<br>
	 * float属性，主要是对float属性的扩展，和部分技术需要
	 */
	public static class FloatFeature extends Feature {
		/**
		 * 功能描述 Float Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureId
		 *            记录符ID
		 */
		FloatFeature(GxIJNI.DeviceHandle deviceHandle, GxIJNI.FeatureID featureId) {
			super(deviceHandle, featureId);
		}

		/**
		 * 功能描述 float Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureName
		 *            记录符名称
		 */
		FloatFeature(GxIJNI.DeviceHandle deviceHandle,
				String featureName) {
			super(deviceHandle, featureName);
		}

		/**
		 * This is only called in ID mode. Name mode goes through __getValue.
		 */
		private GxIJNI.FloatRange __getRange() throws ExceptionSet {
			GxIJNI.FloatRange floatRange = new GxIJNI.FloatRange();

			int status = GxIJNI.GXGetFloatRange(m_deviceHandle.realHandle, this.m_featureID.getValue(), floatRange);

			ExceptionSet.statusProcess(status, "FloatFeature", "__getRange");
			return floatRange;

		}

		/**
		 * Name-mode counterpart of __getRange: one GXGetFloatValue call returns current value,
		 * limits, step, step validity and unit in one struct.
		 */
		private GxIJNI.FloatValue __getValue() throws ExceptionSet {
			GxIJNI.FloatValue floatValue = new GxIJNI.FloatValue();
			int status = GxIJNI.GXGetFloatValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), floatValue);
			ExceptionSet.statusProcess(status, "FloatFeature", "__getValue");
			return floatValue;

		}

		/**
		 * 功能描述 获取float Feature 能够获取的值的最大值
		 * 
		 * @return 获取相应值的最大值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public double getMax() throws ExceptionSet {

			// Nothing is cached; each call queries the device again through the struct chosen by
			// mode.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.FloatValue floatValue = this.__getValue();
				return floatValue.max;
			}
			GxIJNI.FloatRange floatRange = this.__getRange();
			return floatRange.max;
		}

		/**
		 * 功能描述 获取float Feature 能够获取的值的最小值
		 * 
		 * @return 获取相应值的最小值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public double getMin() throws ExceptionSet {

			// Same mode split as getMax, returning the min field instead.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.FloatValue floatValue = this.__getValue();
				return floatValue.min;
			}

			GxIJNI.FloatRange floatRange = this.__getRange();
			return floatRange.min;

		}

		/**
		 * 功能描述 获取float Feature 获取的值的步长值，无步长时返回0
		 * 
		 * @return 获取相应值的步长值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public double getInc() throws ExceptionSet {
			// Returns 0 whenever incIsValid is false, so hasInc is the way to tell a missing step
			// apart from a value of 0.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.FloatValue floatValue = this.__getValue();
				if (floatValue.incIsValid == false) {
					return 0;
				}
				return floatValue.inc;
			}

			GxIJNI.FloatRange floatRange = this.__getRange();
			if (floatRange.incIsValid == false) {
				return 0;
			}
			return floatRange.inc;

		}

		/**
		 * 功能描述 判断float Feature 获取的值是否包含步长
		 * 
		 * @return 包含步长，返回true
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public boolean hasInc() throws ExceptionSet {
			// Costs the same native query as getInc but returns only the validity flag.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.FloatValue floatValue = this.__getValue();
				return floatValue.incIsValid;
			}

			GxIJNI.FloatRange floatRange = this.__getRange();
			return floatRange.incIsValid;

		}

		/**
		 * 功能描述 获取float Feature 获取的值的单位
		 * 
		 * @return 获取相应值的单位
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public String getUnit() throws ExceptionSet {

			// The unit comes from the same struct as the limits and is passed through
			// Utility.trimEnd to become a String.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.FloatValue floatValue = this.__getValue();
				return Utility.trimEnd(floatValue.unit);
			}

			GxIJNI.FloatRange floatRange = this.__getRange();
			return Utility.trimEnd(floatRange.unit);

		}

		/**
		 * 功能描述 获取float Feature 当前的值
		 * 
		 * @return 获取相应行的当前值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public double get() throws ExceptionSet {

			int status = 0;

			// Name mode reads the whole FloatValue struct and returns only curValue.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.FloatValue value = new GxIJNI.FloatValue();
				status = GxIJNI.GXGetFloatValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), value);
				ExceptionSet.statusProcess(status, "FloatFeature", "get");
				return value.curValue;
			}

			// ID mode uses a one-element double array that GXGetFloat fills.
			double[]value = new double[1];
			status = GxIJNI.GXGetFloat(m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
			ExceptionSet.statusProcess(status, "FloatFeature", "get");
			return value[0];
		}

		/**
		 * 功能描述 设置 float Feature 当前的值
		 * 
		 * @param floatValue
		 *            float Feature 当前的值
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void set(double floatValue) throws ExceptionSet {
			int status = 0;
			// Both branches store their status in one variable so a single statusProcess call
			// handles either; no range or step check is made here.
			if( m_featureID == GxIJNI.FeatureID.FEATURE_INVALID )
			{
				byte[] bytes = this.m_featureName.getBytes();
				status = GxIJNI.GXSetFloatValue(m_deviceHandle.realHandle, bytes, floatValue);
			}else{
				status = GxIJNI.GXSetFloat(m_deviceHandle.realHandle, this.m_featureID.getValue(), floatValue);
			}
			ExceptionSet.statusProcess(status, "FloatFeature", "set");
		}
	}

	/**
	 * <p>
	 * 
	 * 功能描述：<br>
	 * 枚举属性，主要是对枚举属性的扩展，和部分技术需要
	 */
	public static class EnumFeature extends Feature {
		/**
		 * 功能描述 枚举 Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureID
		 *            记录符ID
		 */
		EnumFeature(GxIJNI.DeviceHandle deviceHandle,
				GxIJNI.FeatureID featureID) {
			super(deviceHandle, featureID);
		}

		/**
		 * 功能描述 枚举 Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureName
		 *            记录符名称
		 */
		EnumFeature(GxIJNI.DeviceHandle deviceHandle,
				String featureName) {
			super(deviceHandle, featureName);
		}

		/**
		 * 功能描述 获取枚举 Feature支持的枚举项
		 * 
		 * @return 枚举项列表
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public List<EnumDescription> getRange() throws ExceptionSet {

			// Built fresh on each call; a supported count of zero gives an empty list rather than
			// null.
			List<EnumDescription> enumDescriptionList = new ArrayList<EnumDescription>();

			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				// EnumValue is an inner class of GxIJNI, so an enclosing GxIJNI instance is
				// created only to construct it.
				GxIJNI gxIJNI = new GxIJNI();
				GxIJNI.EnumValue enumValue = gxIJNI.new EnumValue();
				int status = GxIJNI.GXGetEnumValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), enumValue);
				ExceptionSet.statusProcess(status, "EnumFeature", "getRange");

				// Only the first nSupportedNum entries of arrySupportedValue are copied into the
				// list.
				for (int i = 0; i < enumValue.nSupportedNum; i++) {
					EnumDescription enumDescription = new EnumDescription();
					enumDescription.value = enumValue.arrySupportedValue[i].value;
					enumDescription.symbolic = Utility.trimEnd(enumValue.arrySupportedValue[i].symbolic);
					enumDescriptionList.add(enumDescription);
				}

			}else{
				// ID mode takes two native calls: first the entry count, then the descriptions
				// into an array of that size.
				int[] enumNum = new int[1];
				int status = GxIJNI.GXGetEnumEntryNum(m_deviceHandle.realHandle, this.m_featureID.getValue(), enumNum);
				ExceptionSet.statusProcess(status, "EnumFeature", "getRange");

				// A Java object array starts with null slots, so each one is filled with an empty
				// GxIJNI.EnumDescription before the native call.
				GxIJNI.EnumDescription []enumDescriptionJNI = new GxIJNI.EnumDescription[enumNum[0]];
				for(int index = 0;index < enumDescriptionJNI.length ; index++){
					enumDescriptionJNI[index] = new GxIJNI.EnumDescription();
				}
				// The count from the first call is passed as the array capacity.
				status = GxIJNI.GXGetEnumDescription(m_deviceHandle.realHandle, this.m_featureID.getValue(), enumDescriptionJNI, enumNum[0]);
				ExceptionSet.statusProcess(status, "EnumFeature", "getRange");

				// Copies each JNI description into the public EnumDescription, trimming its
				// symbolic text, in the order the device returned them.
				for(int index = 0;index < enumNum[0];index++){
					EnumDescription enumDescription = new EnumDescription();
					enumDescription.value = enumDescriptionJNI[index].value;
					enumDescription.symbolic = Utility.trimEnd(enumDescriptionJNI[index].symbolic);
					enumDescriptionList.add(enumDescription);
				}
			}
			return enumDescriptionList;
		}

		/**
		 * 功能描述 获取枚举Feature的当前值
		 * 
		 * @return 当前Index值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public long get() throws ExceptionSet {
			// Name mode runs the same GXGetEnumValue query as getRange and keeps only the current
			// entry's value.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI gxIJNI = new GxIJNI();
				GxIJNI.EnumValue enumValue = gxIJNI.new EnumValue();
				int status = GxIJNI.GXGetEnumValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), enumValue);
				ExceptionSet.statusProcess(status, "EnumFeature", "get");
				return enumValue.stCurValue.value;
			}
			// ID mode reads the current value through a one-element long array that GXGetEnum
			// fills.
			long[]emValue = new long[1];
			int status = GxIJNI.GXGetEnum(m_deviceHandle.realHandle, this.m_featureID.getValue(), emValue);
			ExceptionSet.statusProcess(status, "EnumFeature", "get");
			return emValue[0];
		}

		
		/**
		 * 功能描述 获取枚举Feature当前值的字符串
		 * 
		 * @return 当前值的字符串，通过记录符ID创建时返回空字符串
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public String getStringValue() throws ExceptionSet {
			// Name mode takes the current entry's symbolic text from the same struct that get()
			// reads, passed through Utility.trimEnd.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI gxIJNI = new GxIJNI();
				GxIJNI.EnumValue enumValue = gxIJNI.new EnumValue();
				int status = GxIJNI.GXGetEnumValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), enumValue);
				ExceptionSet.statusProcess(status, "EnumFeature", "get");
				return Utility.trimEnd(enumValue.stCurValue.symbolic);
			}
			
			return "";
		}
		
		
		/**
		 * 功能描述 设置枚举 Feature的值，通过Index
		 * 
		 * @param enumValue
		 *            枚举Feature的值，通过Index
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void set(long enumValue) throws ExceptionSet {
			// The number is sent as given; getRange lists the supported entries to choose from.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				int status = GxIJNI.GXSetEnumValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), enumValue);
				ExceptionSet.statusProcess(status, "EnumFeature", "get");
			}else{
				int status = GxIJNI.GXSetEnum(m_deviceHandle.realHandle, this.m_featureID.getValue(), enumValue);
				ExceptionSet.statusProcess(status, "EnumFeature", "set");
			}			
		}

		/**
		 * 功能描述设置 枚举 Feature的值，通过字符串
		 * 
		 * @param enumValue
		 *            枚举Feature的值，通过字符串
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void set(String enumValue) throws ExceptionSet {

			// Goes by name in both modes, through m_featureName, so in ID mode it uses the name
			// resolved by __getName or its hex fallback; a null enumValue throws
			// NullPointerException at getBytes before any native call.
			int status = GxIJNI.GXSetEnumValueByString(m_deviceHandle.realHandle, this.m_featureName.getBytes(), enumValue.getBytes());
			ExceptionSet.statusProcess(status, "EnumFeature", "get");
		}
	};

	/**
	 * <p>
	 * 
	 * 功能描述：<br>
	 * boole属性，主要是对boole属性的扩展，和部分技术需要
	 */
	public static class BoolFeature extends Feature {
		/**
		 * 功能描述 boole Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureID
		 *            记录符ID
		 */
		BoolFeature(GxIJNI.DeviceHandle deviceHandle, GxIJNI.FeatureID featureID) {
			super(deviceHandle, featureID);
		}

		/**
		 * 功能描述 boole Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param name
		 *            记录符名称
		 */
		BoolFeature(GxIJNI.DeviceHandle deviceHandle, String name) {
			super(deviceHandle, name);
		}

		/**
		 * 功能描述 获取boole Feature 当前的值
		 * 
		 * @return 获取boole Feature 当前的值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public boolean get() throws ExceptionSet {
			int status = 0;
			// One output slot serves both branches and is returned once the status has been
			// processed.
			boolean[] boolValue = new boolean[1];
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				// Name mode reads through GXGetBoolValue with the name bytes.
				status = GxIJNI.GXGetBoolValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), boolValue);
				ExceptionSet.statusProcess(status, "BoolFeature", "get");
				return boolValue[0];
			}

			// ID mode reads the same slot through GXGetBool.
			status = GxIJNI.GXGetBool(m_deviceHandle.realHandle, this.m_featureID.getValue(), boolValue);
			ExceptionSet.statusProcess(status, "BoolFeature", "get");
			return boolValue[0];
		}

		/**
		 * 功能描述 设置boole Feature 当前的值
		 * 
		 * @param boolValue
		 *            boole Feature 当前的值
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void set(boolean boolValue) throws ExceptionSet {
			int status = 0;
			// Name mode writes with GXSetBoolValue, ID mode with GXSetBool; each branch processes
			// its own status.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				status = GxIJNI.GXSetBoolValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), boolValue);
				ExceptionSet.statusProcess(status, "BoolFeature", "get");
			}else{
				status = GxIJNI.GXSetBool(m_deviceHandle.realHandle, this.m_featureID.getValue(), boolValue);
				ExceptionSet.statusProcess(status, "BoolFeature", "set");
			}
		}

	};

	/**
	 * <p>
	 * 
	 * 功能描述：<br>
	 * string属性，主要是对string属性的扩展，和部分技术需要
	 */
	public static class StringFeature extends Feature {
		/**
		 * 功能描述 String Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureID
		 *            记录符ID
		 */
		StringFeature(GxIJNI.DeviceHandle deviceHandle, GxIJNI.FeatureID featureID) {
			super(deviceHandle, featureID);
		}

		/**
		 * 功能描述 String Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param name
		 *            记录符名称
		 */
		StringFeature(GxIJNI.DeviceHandle deviceHandle, String name) {
			super(deviceHandle, name);
		}

		/**
		 * 功能描述 获取string Feature 最大长度
		 * 
		 * @return 获取string Feature 最大长度（不含结束符）
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public int getMaxLength() throws ExceptionSet {
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				GxIJNI.StringValue value = new GxIJNI.StringValue();
				int status = GxIJNI.GXGetStringValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), value);
				ExceptionSet.statusProcess(status, "StringFeature", "getMaxLength");

				// The native maximum is reduced by one and cast to int, so a maxLength of 64
				// returns 63.
				return (int)(value.maxLength -1);

			}
			 long[] maxLength = new long[1];
			 int status = GxIJNI.GXGetStringMaxLength(m_deviceHandle.realHandle, this.m_featureID.getValue(), maxLength);
			 ExceptionSet.statusProcess(status, "StringFeature","getMaxLength");
			 // Same minus-one rule for ID mode: a maxLength of 32 returns 31.
			 return (int)(maxLength[0] - 1);
		}

		/**
		 * 功能描述 获取 string Feature 当前的值
		 * 
		 * @return 获取 string Feature 当前的值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public String get() throws ExceptionSet {

			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {

				// Name mode reads the whole StringValue struct and returns only curValue after
				// Utility.trimEnd.
				GxIJNI.StringValue value = new GxIJNI.StringValue();
				int status = GxIJNI.GXGetStringValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), value);
				ExceptionSet.statusProcess(status, "StringFeature", "get");

				return Utility.trimEnd(value.curValue);
			}

			// ID mode first fetches the length to size the buffer, then GXGetString fills it;
			// length[0] is cast to int both for the array size and the limit.
			long[]length = new long[1];
			int status = GxIJNI.GXGetStringLength(m_deviceHandle.realHandle, this.m_featureID.getValue(), length);
			ExceptionSet.statusProcess(status, "StringFeature", "get");


			// A reported length of 0 gives an empty byte array, which is still passed to
			// GXGetString.
			byte []tmpString = new byte[(int)length[0]];

			status = GxIJNI.GXGetString(m_deviceHandle.realHandle, this.m_featureID.getValue(), tmpString, (int)length[0]);

			ExceptionSet.statusProcess(status, "StringFeature", "get");
			// Utility.trimEnd turns the filled buffer into the returned String.
			return Utility.trimEnd(tmpString);
		}

		/**
		 * 功能描述 设置 string Feature 的值，通过String
		 * 
		 * @param str
		 *            Feature 的值，通过String
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void set(String str) throws ExceptionSet {

			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				// Null is rejected with InvalidParameter before any native call, in both branches.
				if (str == null) {
					String errInfo = "StringFeature.set: Setting string should not be null.";
					throw new ExceptionSet.InvalidParameter(errInfo);
				}
				// getBytes encodes with the platform default charset, so the bytes sent for
				// non-ASCII text depend on that setting.
				byte[] bytes = str.getBytes();
				int status = GxIJNI.GXSetStringValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), bytes);
				ExceptionSet.statusProcess(status, "StringFeature", "set");
			}else{
				if (str == null) {
					String errInfo = "StringFeature.set: Setting string should not be null.";
					throw new ExceptionSet.InvalidParameter(errInfo);
				}
				byte[] bytes = str.getBytes();
				// ID mode passes the byte count explicitly, which can exceed the character count
				// for multi-byte text; name mode passes only the array.
				int status = GxIJNI.GXSetString(m_deviceHandle.realHandle, this.m_featureID.getValue(), bytes, bytes.length);
				ExceptionSet.statusProcess(status, "StringFeature", "set");
			}

		}
	};

	/**
	 * <p>
	 * 
	 * 功能描述：<br>
	 * buffer属性，主要是对buffer属性的扩展，和部分技术需要
	 */
	public static class BufferFeature extends Feature {
		/**
		 * 功能描述 Buffer Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureID
		 *            记录符ID
		 */
		BufferFeature(GxIJNI.DeviceHandle deviceHandle, GxIJNI.FeatureID featureID) {
			super(deviceHandle, featureID);
		}

		/**
		 * 功能描述 Buffer Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param name
		 *            记录符名称
		 */
		BufferFeature(GxIJNI.DeviceHandle deviceHandle, String name) {
			super(deviceHandle, name);
		}

		/**
		 * 功能描述 获取Buffer Feature 的长度
		 * 
		 * @return 获取Buffer Feature 的长度
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public int getLength() throws ExceptionSet {
			// Name mode asks for the register length and ID mode for the buffer length; both land
			// in bufLength[0] and are cast to int.
			long[]bufLength = new long[1];
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				 int status =GxIJNI. GXGetRegisterLength(m_deviceHandle.realHandle, this.m_featureName.getBytes(), bufLength);
				 ExceptionSet.statusProcess(status, "BufferFeature", "getLength");
			}else{
				 int status =GxIJNI. GXGetBufferLength(m_deviceHandle.realHandle, this.m_featureID.getValue(), bufLength);
				 ExceptionSet.statusProcess(status, "BufferFeature", "getLength");
			}

			return (int)bufLength[0];
		}

		/**
		 * 功能描述 获取 Buffer Feature 的值
		 * 
		 * @return 获取 Buffer Feature 的值
		 * @throws ExceptionSet
		 *             抛出value读取异常
		 */
		public ByteBuffer get() throws ExceptionSet {
			// Two native calls per read: the length first, then the contents into an array of
			// exactly that size.
			int bufLength = this.getLength();

			byte []tmpjByte = new byte[bufLength];
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				// Name mode reads register contents by name; ID mode reads the buffer by ID; both
				// use the length fetched above as the limit.
				int status = GxIJNI.GXGetRegisterValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), tmpjByte,bufLength);
				ExceptionSet.statusProcess(status, "BufferFeature", "get");
			}else{
				int status = GxIJNI.GXGetBuffer(m_deviceHandle.realHandle, this.m_featureID.getValue(), tmpjByte,bufLength);
				ExceptionSet.statusProcess(status, "BufferFeature", "get");
			}



			// ByteBuffer here is the package's own type, resolved without an import, built from
			// the filled byte array; it is not java.nio.ByteBuffer.
			return new ByteBuffer(tmpjByte);
		}

		/**
		 * 功能描述 设置 Buffer Feature 的值，通过ByteBuffer
		 * 
		 * @param byteBuffer
		 *            Buffer Feature 的值，通过ByteBuffer
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void set(ByteBuffer byteBuffer) throws ExceptionSet {

			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				// A null buffer is rejected with InvalidParameter before any native call, in both
				// branches.
				if (byteBuffer == null) {
					String errInfo = "BufferFeature.set: Setting byteBuffer should not be null.";
					throw new ExceptionSet.InvalidParameter(errInfo);
				}
				// getData and getLength of the ByteBuffer supply the bytes and the count sent to
				// the device.
				int status = GxIJNI.GXSetRegisterValue(m_deviceHandle.realHandle, this.m_featureName.getBytes(), byteBuffer.getData(), byteBuffer.getLength());
				ExceptionSet.statusProcess(status, "BufferFeature", "set");


			}else{
				if (byteBuffer == null) {
					String errInfo = "BufferFeature.set: Setting byteBuffer should not be null.";
					throw new ExceptionSet.InvalidParameter(errInfo);
				}
				// ID mode writes with GXSetBuffer using the same data and length pair as the name
				// branch.
				int status = GxIJNI.GXSetBuffer(m_deviceHandle.realHandle, this.m_featureID.getValue(), byteBuffer.getData() , byteBuffer.getLength());
				ExceptionSet.statusProcess(status, "BufferFeature", "set");
			}
		}
	};

	/**
	 * <p>
	 * 
	 * 功能描述：<br>
	 * Command属性，主要是对Command属性的扩展，和部分技术需要
	 */
	public static class CommandFeature extends Feature {
		/**
		 * 功能描述 Command Feature的构造函数，通过记录符ID
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param featureID
		 *            记录符ID
		 */
		CommandFeature(GxIJNI.DeviceHandle deviceHandle, GxIJNI.FeatureID featureID) {
			super(deviceHandle, featureID);
		}

		/**
		 * 功能描述 Command Feature的构造函数，通过记录符的名称
		 * 
		 * @param deviceHandle
		 *            打开的设备句柄
		 * @param name
		 *            记录符名称
		 */
		CommandFeature(GxIJNI.DeviceHandle deviceHandle, String name) {
			super(deviceHandle, name);
		}

		/**
		 * 功能描述 发送Command， 执行Command响应
		 * 
		 * @throws ExceptionSet
		 *             抛出value设置异常
		 */
		public void sendCommand() throws ExceptionSet {
			// Name mode uses GXSetCommandValue with the name bytes, ID mode GXSendCommand with the
			// ID; neither passes a value, and each status goes to statusProcess.
			if (m_featureID == GxIJNI.FeatureID.FEATURE_INVALID) {
				int status = GxIJNI.GXSetCommandValue(m_deviceHandle.realHandle, this.m_featureName.getBytes());
				ExceptionSet.statusProcess(status, "CommandFeature", "sendCommand");
			}else{
				int status = GxIJNI.GXSendCommand(m_deviceHandle.realHandle, this.m_featureID.getValue());
				ExceptionSet.statusProcess(status, "CommandFeature", "sendCommand");
			}

		}
	};

}
