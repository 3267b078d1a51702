// Stand-in for Kepler's attach parameter.
package com.kepler.jd.sdk.bean

class KeplerAttachParameter
