/*
 * Holds one answer option together with the question it belongs to. Every field is a String with a
 * getter and setter, and starts as null. questionKind distinguishes "0" single choice from "1"
 * multiple choice, and answerScore must be parsed before any arithmetic.
 */
package com.wellebex.winner.application.hsactivity.trade.base.model;

/**
 * 问卷的一个选项：所属题目（题号、题目、题型 "0"单选 "1"多选）与选项（编号、内容、分值）。
 */
public class QuestionOption {

	private String questionNo;
	private String questionName;
	private String questionKind;
	private String answerNo;
	private String answerContent;
	private String answerScore;

	public String getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public String getQuestionKind() {
		return questionKind;
	}

	public void setQuestionKind(String questionKind) {
		this.questionKind = questionKind;
	}

	public String getAnswerNo() {
		return answerNo;
	}

	public void setAnswerNo(String answerNo) {
		this.answerNo = answerNo;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	public String getAnswerScore() {
		return answerScore;
	}

	public void setAnswerScore(String answerScore) {
		this.answerScore = answerScore;
	}
}
