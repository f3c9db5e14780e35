/*
 * Holds one question's text, its four options, a hint, an explanation, and the chosen and correct
 * answers, and can be written to and read from a Parcel. After construction only chooseAnswer
 * changes, through setChooseAnswer, and isCorrect compares it with correctAnswer. writeToParcel
 * writes the seven strings and then the two ints in constructor order, and the Parcel constructor
 * reads them back in that same order, so the two must always change together.
 */
package com.quararen.english.grammar.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One practice question. Answers are 1..4 for options A..D; 0 means none.
 */
public class Question implements Parcelable {
    private String subject;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String explanation;
    private String hint;
    /**
     * Set by the constructor and later by setChooseAnswer; 0 means no option has been picked.
     */
    private int chooseAnswer;
    private int correctAnswer;

    public Question(String subject, String optionA, String optionB, String optionC, String optionD,
                    String explanation, String hint, int chooseAnswer, int correctAnswer) {
        this.subject = subject;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.explanation = explanation;
        this.hint = hint;
        this.chooseAnswer = chooseAnswer;
        this.correctAnswer = correctAnswer;
    }

    protected Question(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow writeToParcel's order:
        // seven strings, then chooseAnswer, then correctAnswer.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    /**
     * Parcelable needs a public static field named CREATOR to rebuild questions from a Parcel,
     * e.g. when they are passed in a Bundle.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public String getSubject() {
        return subject;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getHint() {
        return hint;
    }

    public int getChooseAnswer() {
        return chooseAnswer;
    }

    public void setChooseAnswer(int chooseAnswer) {
        this.chooseAnswer = chooseAnswer;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    /**
     * An unanswered question has chooseAnswer 0, which never matches a correct answer in 1..4, so
     * it counts as wrong.
     */
    public boolean isCorrect() {
        return chooseAnswer == correctAnswer;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(optionD);
        dest.writeString(explanation);
        dest.writeString(hint);
        dest.writeInt(chooseAnswer);
        dest.writeInt(correctAnswer);
    }
}
