/*
 * Tells the caller whether the exchange of two fields' order numbers finished; the Boolean stays
 * null when built with the no-argument constructor.
 */
package com.calrenor.field.field.web.json.pack5;

public class OrderFieldResponse {

	/**
	 * 排序是否完成
	 */
	private Boolean orderStatus;

	public OrderFieldResponse() {
		// 默认public构造函数
	}

	public OrderFieldResponse(Boolean orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderStatus(Boolean orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Boolean getOrderStatus() {
		return orderStatus;
	}

}
